/*
 * Mutable holder for one image address of the scan detail carousel.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 扫码详情轮播图的一张图片
 */
public class SweepBannerModel {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
