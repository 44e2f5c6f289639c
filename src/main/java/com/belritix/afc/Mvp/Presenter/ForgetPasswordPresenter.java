/*
 * Handles the first steps of password recovery. getVerificationCode requests a verification code
 * for a phone number, and getForgetToken exchanges the phone and that code for a token held in
 * ForgetPasswordRequestModel. Each call shows the loading indicator. Each callback dismisses it,
 * and only on success is the result handed to the view.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.ForgetPasswordRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.View.ForgetPasswordView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    public void getVerificationCode(String phone){
        mvpView.showLoading();
        addSubscription(ApiFactory.getVerificationCode(phone), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel nullObjectModel) {
                mvpView.dismissLoading();
                mvpView.getVersionCode(nullObjectModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

    /**
     * The code parameter is the user-entered verification code; it is separate from the int code
     * that onFailure receives.
     */
    public void getForgetToken(String phone,String code){
        mvpView.showLoading();
        addSubscription(ApiFactory.getToken(phone, code), new ApiCallback<ForgetPasswordRequestModel>() {
            @Override
            public void onSuccess(ForgetPasswordRequestModel forgetPasswordRequestModel) {
                mvpView.dismissLoading();
                mvpView.getForgetToken(forgetPasswordRequestModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
}
