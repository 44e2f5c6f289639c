/*
 * Read-only record shared by the scan detail's goods info and circulation info, so each instance
 * fills only the fields of its own part. Several flags are plain ints where 0 carries the meaning
 * given on the field.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 扫码详情：商品信息（productInfo）与流转信息（circulationInfo）共用
 */
public class SweepDetailParameterModel {

    private int id;
    private String title;
    private String price;
    /**
     * 图片的 JSON 数组字符串：[{"pic_url":...}]
     */
    private String picUrl;
    /**
     * 商品属性的 JSON 数组字符串：[{"name":...,"value":...}]
     */
    private String content;
    /**
     * 0：可购买
     */
    private int isHolder;
    /**
     * 0：涂层码已失效
     */
    private int coatingValid;
    /**
     * 0：未收藏，1：已收藏
     */
    private int isCollected;
    /**
     * 流转：经手人
     */
    private String name;
    /**
     * 流转：毫秒时间戳（字符串）
     */
    private String timestamp;
    /**
     * 流转：位置
     */
    private String position;
    /**
     * 流转：状态 -1/1/2/3
     */
    private String state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * JSON array text, not a list; parse it before showing attributes.
     */
    public String getContent() {
        return content;
    }

    public int getIsHolder() {
        return isHolder;
    }

    public int getCoatingValid() {
        return coatingValid;
    }

    /**
     * An int here, unlike the "0"/"1" string in CollectionModel, so compare each with its own
     * type.
     */
    public int getIsCollected() {
        return isCollected;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Text, not an int; compare with equals, e.g. "-1".equals(state).
     */
    public String getState() {
        return state;
    }
}
