/*
 * Presents one conversation's messages and two actions on them. getMessageDetailAllList loads a
 * page of messages. postMessageCheck changes message status on the server for a user and sender
 * pair, and consentOut sends an order id for the user. Each call shows the loading indicator and
 * dismisses it in both callbacks, and calls the view only on success. The item-type support gives
 * every row the message detail layout and type 0.
 */
package com.belritix.afc.Mvp.Presenter;

import android.util.Log;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.MessageDetailRequestModel;
import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.View.MessageView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class MessageDetailPresenter extends BasePresenter<MessageView> {

    /**
     * from is turned into a decimal string for the API, so a from of 20 is sent as "20". Only the
     * message list reaches the view; nextpage does not.
     */
    public void getMessageDetailAllList(String uid,String fromUid,String type,int from){
        mvpView.showLoading();
        addSubscription(ApiFactory.getMsgDetail(uid, fromUid, type, ""+from), new ApiCallback<MessageDetailRequestModel>() {
            @Override
            public void onSuccess(MessageDetailRequestModel messageRequestModel) {
                mvpView.dismissLoading();
                mvpView.getMessageListSuccess(messageRequestModel.getResult().getMsgList());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel> multiItemTypeSupport = new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel>() {

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_list_message_detail;
        }

        // All messages share view type 0 whatever their content.
        @Override
        public int getItemViewType(int position, MessageParameterModel bean) {
            return 0;
        }
    };

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<MessageParameterModel> getMultiItemTypeSupport(){
        // Writes an error-level log entry on every call before returning the shared instance.
        Log.e("getMultiItemTypeSupport", "=====");
        return multiItemTypeSupport;
    }

    /**
     * On success the result goes to the view's modifyMessageStatus; on failure the code only
     * dismisses the indicator.
     */
    public void postMessageCheck(String uid,String fromUid){
        mvpView.showLoading();
        addSubscription(ApiFactory.modifyMessageStatus(uid,fromUid), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel nullObjectModel) {
                mvpView.dismissLoading();
                mvpView.modifyMessageStatus(nullObjectModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

    public void consentOut(String uid,String orderId){
        mvpView.showLoading();
        // Logs the order id and user id before the request is sent.
        Log.e("输出consentOut444",orderId+"====="+uid);
        addSubscription(ApiFactory.consentOut(uid, orderId), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel nullObjectModel) {
                mvpView.dismissLoading();
                mvpView.getConsentOut(nullObjectModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
}
