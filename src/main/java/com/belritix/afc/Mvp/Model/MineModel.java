/*
 * Response for the profile page; its payload nests the same user model that login returns.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

/**
 * 我的：用户信息
 */
public class MineModel extends BaseClassResultBean<MineModel.Object> {

    public static class Object {
        private LoginViewParameterModel userInfo;

        public LoginViewParameterModel getUserInfo() {
            return userInfo;
        }
    }
}
