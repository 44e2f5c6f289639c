/*
 * Loads one page of a user's messages, reports the result to the attached MessageView, and
 * supplies the row-type support used to build the message list adapter. getMessageAllList shows
 * the loading indicator and hands the request to addSubscription. Each callback branch dismisses
 * the indicator and then calls exactly one view method.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.Mvp.Model.MessageRequestModel;
import com.belritix.afc.Mvp.View.MessageView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * Single-type adapter support: getItemViewType returns 0 for every item and getLayoutId
     * ignores its argument, so each message row inflates item_list_message.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel> multiItemTypeSupport =
            new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel>() {

                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.item_list_message;
                }

                @Override
                public int getItemViewType(int position, MessageParameterModel bean) {
                    return 0;
                }
            };

    public void getMessageAllList(String userId, int nextpage) {
        mvpView.showLoading();
        // The page number is sent as text, e.g. nextpage 3 becomes "3".
        addSubscription(ApiFactory.getMessageData(userId, String.valueOf(nextpage)), new ApiCallback<MessageRequestModel>() {
            @Override
            public void onSuccess(MessageRequestModel messageRequestModel) {
                mvpView.dismissLoading();
                // A parsed response can still carry a non-success code; in that case the whole
                // model goes to getMessageNoList instead of the message list.
                if (messageRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                    mvpView.getMessageListSuccess(messageRequestModel.getResult().getMessages());
                } else {
                    mvpView.getMessageNoList(messageRequestModel);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                // Transport failures pass only the message text to the view.
                mvpView.getMessageListFailed(msg);
            }
        });
    }

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
