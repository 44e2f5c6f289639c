/*
 * Sends the phone and password to the login API. On success it passes the full
 * LoginViewRequestModel, with the user profile and message count, to the view's loginViewModel.
 * The loading indicator is shown before the request and dismissed in both callbacks; on failure
 * the view gets no other call.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.LoginViewRequestModel;
import com.belritix.afc.Mvp.View.LoginView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class LoginViewPresenter extends BasePresenter<LoginView> {

    public void getLoginService(String phone,String password){
        mvpView.showLoading();
        addSubscription(ApiFactory.getLoginService(phone, password), new ApiCallback<LoginViewRequestModel>() {
            @Override
            public void onSuccess(LoginViewRequestModel loginViewRequestModel) {
                mvpView.dismissLoading();
                mvpView.loginViewModel(loginViewRequestModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
}
