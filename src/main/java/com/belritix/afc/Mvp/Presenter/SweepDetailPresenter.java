/*
 * Backs the scanned-product detail screen: loading circulation and product info for a code and
 * user, requesting a code, sending a report, calling setCollect for a product, and submitting an
 * entered code. Every method follows the same pattern: show loading, hand an ApiFactory request
 * and an ApiCallback to addSubscription, and dismiss loading in both callbacks. On success it then
 * calls one or two view methods. A transport failure in any of the five requests only dismisses
 * loading, so no message reaches the user.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.belritix.afc.Mvp.View.SweepDetailView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;
import com.ok.mvp.publishlibaray.utils.ToastUtil;

public class SweepDetailPresenter extends BasePresenter<SweepDetailView> {

    /**
     * On a success code, getCirculationInfo and then getProductInfo receive the two parts of the
     * result, in that order.
     */
    public void getSweepDetailPresenter(String code,String userId) {
        mvpView.showLoading();
                addSubscription(ApiFactory.getSweepDetail(code,userId), new ApiCallback<SweepDetailRequestModel>() {
                    @Override
                    public void onSuccess(SweepDetailRequestModel sweepDetailRequestModel) {

                        mvpView.dismissLoading();
                        // With any other code, the server's info text is shown as a toast and the
                        // whole response model is passed to getCirculationInfo, so the view still
                        // gets a reply.
                        if (sweepDetailRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS){
                            mvpView.getCirculationInfo(sweepDetailRequestModel.getResult().getCirculationInfo());
                            mvpView.getProductInfo(sweepDetailRequestModel.getResult().getProductInfo());
                        } else {
                            ToastUtil.showToast(sweepDetailRequestModel.getInfo());
                            mvpView.getCirculationInfo(sweepDetailRequestModel);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        mvpView.dismissLoading();
                    }
                });
    }

    /**
     * Posts user, product and position; the NullObjectModel reply goes to postRequestCode without
     * a code check.
     */
    public void postRequestCode(String userId, String productId, String position) {
        mvpView.showLoading();
        addSubscription(ApiFactory.postRequestCode(userId, productId, position), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel requestCodeModel) {
                mvpView.dismissLoading();
                mvpView.postRequestCode(requestCodeModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
    /**
     * Sends the same request as ReportPresenter.postReport, but here the reply is forwarded to
     * postReportInfo.
     */
    public void postReport(String productId, String phone, String content, String userId, String position){
        mvpView.showLoading();
        addSubscription(ApiFactory.postReport(productId, phone, content, userId,position), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel reportInfoModel) {
                mvpView.dismissLoading();
                mvpView.postReportInfo(reportInfoModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
    /**
     * Sends the user and product pair and passes the CollectionModel reply straight to setCollect.
     */
    public void setCollect(String userId, String productId) {
       mvpView.showLoading();
        addSubscription(ApiFactory.setCollect(userId, productId), new ApiCallback<CollectionModel>() {
            @Override
            public void onSuccess(CollectionModel collectionModel) {
                mvpView.dismissLoading();
                mvpView.setCollect(collectionModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
    /**
     * The entered code is sent with user, product and position through ApiFactory.setInputCode,
     * and the reply goes to getInputCode.
     */
    public  void postInputCode(String userId, String productId, String code, String position){
        mvpView.showLoading();
        addSubscription(ApiFactory.setInputCode(userId, productId, code, position), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel inputRequestModel) {
                mvpView.dismissLoading();
                mvpView.getInputCode(inputRequestModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

}
