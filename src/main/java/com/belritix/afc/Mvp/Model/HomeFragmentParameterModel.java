/*
 * Read-only entry shared by the home and news lists; type tells a web ad from a news item.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 首页/新闻列表的一条。type 1：广告网页，2：新闻。
 */
public class HomeFragmentParameterModel {

    private int type;
    private String title;
    private String picUrl;
    private String url;
    /**
     * 毫秒时间戳（字符串）
     */
    private String timestamp;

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

    /**
     * Raw text; parse as a long before formatting.
     */
    public String getTimestamp() {
        return timestamp;
    }
}
