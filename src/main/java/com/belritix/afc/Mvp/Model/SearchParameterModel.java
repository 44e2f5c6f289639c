/*
 * Mutable search result row with a getter and setter per field. The type tells goods, news and ads
 * apart, so which fields are filled varies by type.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 搜索结果的一条。type 1：商品，2：新闻，3：广告。
 */
public class SearchParameterModel {

    private int id;
    private int type;
    private String title;
    /**
     * 品牌
     */
    private String name;
    private String picUrl;
    private String url;
    /**
     * 毫秒时间戳（字符串），可为空
     */
    private String timestamp;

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

    /**
     * Holds the brand, not the title.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * May be null or empty, so check before Long.parseLong, which throws on both.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
