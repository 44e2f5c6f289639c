/*
 * Submits a report about a product, with phone, content, user and position, and shows loading on
 * the ReportView while the request runs.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.View.ReportView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class ReportPresenter extends BasePresenter<ReportView> {

    public void  postReport(String productId, String phone, String content, String userId, String position){
        mvpView.showLoading();
        // Both outcomes only dismiss the loading indicator; the view receives neither the response
        // model nor the failure text.
        addSubscription(ApiFactory.postReport(productId, phone, content, userId,position), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel nullObjectModel) {
                mvpView.dismissLoading();

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
}
