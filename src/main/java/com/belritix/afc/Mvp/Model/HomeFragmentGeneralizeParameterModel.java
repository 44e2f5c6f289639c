/*
 * Read-only home carousel item whose type decides what the entry points to.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 首页轮播图的一项。type 1：商品（id），2：网页，3：新闻。
 */
public class HomeFragmentGeneralizeParameterModel {

    /**
     * For type 1 this is the goods id.
     */
    private int id;
    private int type;
    private String title;
    private String picUrl;
    private String url;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }
}
