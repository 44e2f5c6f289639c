/*
 * Merchant info screen callbacks: one for an avatar upload result, one for a merchant post result.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.MerchantAvatarModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//商户信息
public interface MerchantView extends BaseView {
    void postAvatar(MerchantAvatarModel avatarModel);
    void postMerchant(NullObjectModel nullObjectModel);
}
