/*
 * Response of the forgot-password code check, whose payload carries the token for the next step.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

/**
 * 忘记密码：验证码换取的 token
 */
public class ForgetPasswordRequestModel extends BaseClassResultBean<ForgetPasswordRequestModel.Object> {

    public static class Object {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
