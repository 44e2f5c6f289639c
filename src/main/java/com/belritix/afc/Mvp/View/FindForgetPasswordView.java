package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//设置新密码
public interface FindForgetPasswordView extends BaseView {
    //获取新密码
    void getFindForgetPassword(NullObjectModel nullObjectModel);
}
