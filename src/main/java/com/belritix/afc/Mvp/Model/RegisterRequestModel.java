/*
 * Registration result wrapper with an empty static payload, which needs no enclosing instance.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

public class RegisterRequestModel extends BaseClassResultBean<RegisterRequestModel.Object> {
    public static class Object{
        /**
         * 返回数据对象为空
         */
    }
}
