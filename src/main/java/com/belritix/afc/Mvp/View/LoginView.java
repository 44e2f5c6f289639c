/*
 * One callback through which the login screen receives the login request result model.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.LoginViewRequestModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//登录
public interface LoginView extends BaseView {
    void loginViewModel(LoginViewRequestModel loginViewRequestModel);
}
