package com.ok.mvp.publishlibaray.retrofit;

/**
 * 网络请求回调，BasePresenter.addSubscription 在主线程调用
 */
public interface ApiCallback<T> {

    void onSuccess(T model);

    /**
     * HTTP 错误时 code 为 HTTP 状态码，网络或其它错误时为 0
     */
    void onFailure(int code, String msg);
}
