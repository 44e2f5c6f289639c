/*
 * Carries the login response: a static Object with the user's profile model and a message count.
 * LoginViewPresenter hands it to its view unchanged.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

public class LoginViewRequestModel extends BaseClassResultBean<LoginViewRequestModel.Object> {

    private static final long serialVersionUID = 5882652017706597598L;

    public static class Object{

        private String msgCount;

        private LoginViewParameterModel userInfo;


        /**
         * Reads the userInfo field, even though the method name differs from the field name.
         */
        public LoginViewParameterModel getLoginViewParameterModel() {
            return userInfo;
        }

        public void setLoginViewParameterModel(LoginViewParameterModel userInfo) {
            this.userInfo = userInfo;
        }

        public String getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(String msgCount) {
            this.msgCount = msgCount;
        }
    }

}
