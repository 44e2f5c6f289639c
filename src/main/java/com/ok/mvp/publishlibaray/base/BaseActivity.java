/*
 * Base activity that records itself in mActivity, runs the three empty init hooks in a fixed
 * order, owns one reusable progress dialog and handles a two-press exit.
 */
package com.ok.mvp.publishlibaray.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.ok.mvp.publishlibaray.R;

/**
 * Activity 基类：onCreate 中依次调用 initView、initData()、initData(Bundle)
 */
public abstract class BaseActivity extends FragmentActivity {

    public Activity mActivity;

    private ProgressDialog mProgressDialog;

    //上次按返回键的时间
    private long mExitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The hooks run after super.onCreate, so a subclass can call setContentView in initView
        // and use its views in both initData methods.
        initView();
        initData();
        initData(savedInstanceState);
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    //显示加载框
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.lib_loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    //隐藏加载框
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            // hide keeps the dialog for the next showProgressDialog; dismissDialog instead drops
            // it, so a new one is built next time.
            mProgressDialog.hide();
        }
    }

    //关闭加载框
    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    public void exit() {
        // A first press, or one more than 2000 ms after the stored time, only stores the time;
        // e.g. presses at 10000 and 11500 ms finish this activity and those below it with the same
        // affinity on the second press.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
        } else {
            finishAffinity();
        }
    }
}
