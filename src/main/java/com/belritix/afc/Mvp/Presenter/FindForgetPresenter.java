/*
 * Submits a password reset with a phone number, a reset token and the new password entered twice,
 * and shows a loading indicator during the request. On success the empty-payload result goes to
 * the view. On failure the code only dismisses the indicator and does not pass the message on.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.View.FindForgetPasswordView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class FindForgetPresenter extends BasePresenter<FindForgetPasswordView> {
    public void postFindPassword(String phone,String token,String password,String password_confirmation){
        mvpView.showLoading();
        addSubscription(ApiFactory.postForgetPassword(phone, token, password, password_confirmation), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel findForgetPasswordRequestModel) {
                mvpView.dismissLoading();
                mvpView.getFindForgetPassword(findForgetPasswordRequestModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

}
