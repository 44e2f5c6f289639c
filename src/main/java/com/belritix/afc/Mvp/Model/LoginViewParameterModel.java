/*
 * Read-only user profile returned by login and also nested in MineModel's payload. It holds
 * identity, wallet, producer and token fields.
 */
package com.belritix.afc.Mvp.Model;

/**
 * 登录返回的用户信息
 */
public class LoginViewParameterModel {

    private int id;
    private String phone;
    private String nickName;
    private String avatar;
    private String openId;
    /**
     * 钱包地址
     */
    private String purseAddress;
    /**
     * 是否是生产者
     */
    private int isProducer;
    private int producerId;
    private String address;
    private String timestamp;
    private String token;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPurseAddress() {
        return purseAddress;
    }

    /**
     * An int flag, not a boolean, so compare it with a number.
     */
    public int getIsProducer() {
        return isProducer;
    }

    public int getProducerId() {
        return producerId;
    }

    public String getAddress() {
        return address;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Token from the login response; null until set by parsing.
     */
    public String getToken() {
        return token;
    }
}
