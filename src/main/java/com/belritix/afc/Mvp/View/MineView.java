/*
 * Personal page callbacks: the avatar upload result and the loaded user info model.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.MineModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//我的
public interface MineView extends BaseView {
    void postAvatar(PostAvatarModel postAvatarModel);
    void getMineInfo(MineModel mineModel);

}
