package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.ForgetPasswordRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//忘记密码
public interface ForgetPasswordView extends BaseView {
    //获取验证码
    void getForgetToken(ForgetPasswordRequestModel data);
    //查询版本号
    void getVersionCode(NullObjectModel nullObjectModel);
}
