/*
 * Loading-indicator contract; MvpActivity and MvpFragment map each method to dialog helpers.
 */
package com.ok.mvp.publishlibaray.base;

public interface BaseView {

    //显示loading
    void showLoading();

    //隐藏loading
    void hideLoading();

    //关闭对话框
    void dismissLoading();

}
