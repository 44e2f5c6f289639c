/*
 * Plain holder for the code and info of a response; code can be compared with RESULT_SUCCESS to
 * tell success and is 0 when never set.
 */
package com.ok.mvp.publishlibaray.base.bean;

/**
 * 接口返回的公共部分：code 和 info
 */
public class BaseResultBean {

    //请求成功
    public static final int RESULT_SUCCESS = 200;

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
