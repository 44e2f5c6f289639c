/*
 * Response to a licence image upload. Its payload carries one urls string, and
 * MerchantPresenter.uploadPhotoFile passes the model to the view on success.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.io.Serializable;

public class MerchantAvatarModel extends BaseClassResultBean<MerchantAvatarModel.Object> implements Serializable{
    public class Object{
        String urls;

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }
    }
}
