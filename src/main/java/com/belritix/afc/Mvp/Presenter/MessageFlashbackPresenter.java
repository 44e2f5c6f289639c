/*
 * Loads message detail through the same getMsgDetail endpoint as MessageDetailPresenter, but shows
 * no loading indicator. Only a success reaches the view, and it receives just the message list; a
 * failure is ignored. from is sent as its decimal string, so 3 becomes "3".
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.MessageDetailRequestModel;
import com.belritix.afc.Mvp.View.MessageFlashbackView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class MessageFlashbackPresenter extends BasePresenter<MessageFlashbackView>{

    public void getMessageFlashBack(String uid,String fromUid,String type,int from){
        addSubscription(ApiFactory.getMsgDetail(uid, fromUid,type,""+from), new ApiCallback<MessageDetailRequestModel>() {
            @Override
            public void onSuccess(MessageDetailRequestModel messageRequestModel) {
                mvpView.getMessageListSuccess(messageRequestModel.getResult().getMsgList());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
