/*
 * Entity for one user record: a nullable Long id and fourteen String fields, filled through the
 * fifteen-argument constructor or field by field with getters and setters. Every field except id
 * is a String, so values named like flags or counts, such as IsLogin, IsProducer and MsgCount, are
 * stored and returned as text. Anyone reading them must compare or parse strings. The no-argument
 * constructor leaves all fields null.
 */
package com.belritix.afc.DateBase;

/**
 * Des:用户登录信息表
 */

public class UserTable {
    /**
     * Nullable key; null means the object carries no key yet.
     */
    private Long id;
    /**
     * 用户id
     */
    private String UserId;
    /**
     * 手机号
     */
    private String Phone;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 头像
     */
    private String Avatar;
    /**
     * 密码
     */
    private String Password;
    /**
     * 微信id
     */
    private String OpenId;
    /**
     * 地址
     */
    private String purseAddress;
    /**
     * 是否是生产者
     */
    private String IsProducer;
    /**
     * 生产者id
     */
    private String ProducerId;
    /**
     * 用户地址
     */
    private String Address;
    /**
     * Timestamp
     */
    private String Timestamp;
    /**
     * 取得令牌
     */
    private String Token;
    /**
     * 是否登录
     */
    private String IsLogin;
    /**
     * 消息数量
     */
    private String MsgCount;

    public String getMsgCount() {
        return MsgCount;
    }

    public void setMsgCount(String msgCount) {
        // No this. is needed here because the parameter msgCount differs in case from the field
        // MsgCount. In the other setters the parameter has the field's exact name and shadows it.
        MsgCount = msgCount;
    }

    /**
     * Parameters follow field order. With fourteen String parameters in a row, swapping two of
     * them still compiles but stores the values in the wrong fields.
     */
    public UserTable(Long id, String UserId, String Phone, String NickName,
                     String Avatar, String Password, String OpenId, String purseAddress,
                     String IsProducer, String ProducerId, String Address,
                     String Timestamp, String Token, String IsLogin, String MsgCount) {
        this.id = id;
        // Each parameter has the same name as its field and shadows it, so dropping this. would
        // assign the parameter to itself and leave the field null.
        this.UserId = UserId;
        this.Phone = Phone;
        this.NickName = NickName;
        this.Avatar = Avatar;
        this.Password = Password;
        this.OpenId = OpenId;
        this.purseAddress = purseAddress;
        this.IsProducer = IsProducer;
        this.ProducerId = ProducerId;
        this.Address = Address;
        this.Timestamp = Timestamp;
        this.Token = Token;
        this.IsLogin = IsLogin;
        this.MsgCount = MsgCount;
    }

    public UserTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPhone() {
        return this.Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAvatar() {
        return this.Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getOpenId() {
        return this.OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getPurseAddress() {
        return this.purseAddress;
    }

    public void setPurseAddress(String purseAddress) {
        this.purseAddress = purseAddress;
    }

    public String getIsProducer() {
        return this.IsProducer;
    }

    public void setIsProducer(String IsProducer) {
        this.IsProducer = IsProducer;
    }

    public String getProducerId() {
        return this.ProducerId;
    }

    public void setProducerId(String ProducerId) {
        this.ProducerId = ProducerId;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getTimestamp() {
        return this.Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getToken() {
        return this.Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    /**
     * The value is a String, so a login check has to compare text rather than test a boolean.
     */
    public String getIsLogin() {
        return this.IsLogin;
    }

    public void setIsLogin(String IsLogin) {
        this.IsLogin = IsLogin;
    }


}
