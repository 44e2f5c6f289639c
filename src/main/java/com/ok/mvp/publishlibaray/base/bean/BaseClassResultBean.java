/*
 * Adds a typed result payload next to the code and info fields inherited from BaseResultBean.
 */
package com.ok.mvp.publishlibaray.base.bean;

/**
 * 带 result 数据的返回
 */
public class BaseClassResultBean<T> extends BaseResultBean {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
