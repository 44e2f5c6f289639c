/*
 * Mutable item for the home page ad area, with a getter and setter per field. The type picks which
 * target field is used: productId for 1 and url for 2.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 首页广告区的一项。type 1：商品（productId），2：网页（url）。
 */
public class HomeFragmentAdListParameterModel {

    /**
     * Ad entry id, separate from productId, which names the goods to open.
     */
    private int id;
    private int type;
    private String title;
    private String picUrl;
    private String url;
    /**
     * 毫秒时间戳（字符串）
     */
    private String timestamp;
    /**
     * Defaults to 0 when not set, e.g. for a type 2 web ad.
     */
    private int productId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Raw text; parse as a long before formatting, and guard against null.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
