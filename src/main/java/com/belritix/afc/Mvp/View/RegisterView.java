/*
 * Registration screen callbacks, covering the register result, the version query result and an
 * avatar upload.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.Model.RegisterRequestModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//注册
public interface RegisterView extends BaseView {
    //注册
    void setRegister(RegisterRequestModel registerRequestModel);
    //查询版本号
    void getVersionCode(NullObjectModel nullObjectModel);
    /**
     * Receives the avatar upload result model, the same type MineView uses.
     */
    void postAvatar(PostAvatarModel postAvatarModel);
}
