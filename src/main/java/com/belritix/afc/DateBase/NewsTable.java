/*
 * Entity for one news row: a nullable Long key plus seven String fields, set through the
 * all-arguments constructor or one at a time with getters and setters. NewsTableDao reads and
 * writes it column by column. A null id makes the DAO's hasKey report false, and the DAO fills the
 * id in after an insert.
 */
package com.belritix.afc.DateBase;

/**
 * Des:消息表
 */

public class NewsTable {

    private Long id;
    private String mNewsId;  // 消息id
    private String mType; // 消息 type
    private String mPicUrl; // 消息 picUrl
    private String mUrl; // 消息 url
    private String mTimesTamp; // 消息 timestamp
    private String nTitle; // 消息标题 title
    private String productId; // product id
    /**
     * Argument order must match readEntity in the DAO, which passes cursor columns offset+0 to
     * offset+7 by position. Swapping two String parameters would compile but swap the stored
     * values.
     */
    public NewsTable(Long id, String mNewsId, String mType, String mPicUrl,
            String mUrl, String mTimesTamp, String nTitle, String productId) {
        this.id = id;
        this.mNewsId = mNewsId;
        this.mType = mType;
        this.mPicUrl = mPicUrl;
        this.mUrl = mUrl;
        this.mTimesTamp = mTimesTamp;
        this.nTitle = nTitle;
        this.productId = productId;
    }
    /**
     * Leaves every field null, including id.
     */
    public NewsTable() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getMNewsId() {
        return this.mNewsId;
    }
    public void setMNewsId(String mNewsId) {
        this.mNewsId = mNewsId;
    }
    public String getMType() {
        return this.mType;
    }
    public void setMType(String mType) {
        this.mType = mType;
    }
    public String getMPicUrl() {
        return this.mPicUrl;
    }
    public void setMPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }
    public String getMUrl() {
        return this.mUrl;
    }
    public void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }
    public String getMTimesTamp() {
        return this.mTimesTamp;
    }
    public void setMTimesTamp(String mTimesTamp) {
        this.mTimesTamp = mTimesTamp;
    }
    public String getNTitle() {
        return this.nTitle;
    }
    public void setNTitle(String nTitle) {
        this.nTitle = nTitle;
    }
    public String getProductId() {
        return this.productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
