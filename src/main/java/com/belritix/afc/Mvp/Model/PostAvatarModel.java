/*
 * Result wrapper whose payload holds one url string. It matches MerchantAvatarModel except that
 * the field name is singular.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.io.Serializable;

public class PostAvatarModel extends BaseClassResultBean<PostAvatarModel.Object> implements Serializable{
    public class Object{
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
