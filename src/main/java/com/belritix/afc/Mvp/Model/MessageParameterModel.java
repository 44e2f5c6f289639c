/*
 * Read-only message record used for both the conversation list and message detail, so some fields
 * only matter in one of them.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 消息列表（会话）与消息详情共用的一条消息
 */
public class MessageParameterModel {

    private int id;
    /**
     * 1：系统消息，2、3：用户消息
     */
    private int type;
    /**
     * Sender id, kept as text.
     */
    private String fromUid;
    private String title;
    private String icon;
    private String content;
    /**
     * 毫秒时间戳（字符串）
     */
    private String timestamp;
    /**
     * 未读数量
     */
    private int count;
    private String picUrl;
    private String orderNo;
    private int orderId;
    /**
     * 订单状态：-1 失效，1 待确认，2 转入申请，3 已转出，4 已转入
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Unread count; reads 0 when the response omits it.
     */
    public int getCount() {
        return count;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Only the listed codes are defined; an omitted field reads 0, which is none of them.
     */
    public int getStatus() {
        return status;
    }
}
