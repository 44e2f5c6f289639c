/*
 * Base fragment that keeps the attaching activity in mActivity and manages one progress dialog the
 * same way the base activity does: hiding keeps it, dismissDialog discards it.
 */
package com.ok.mvp.publishlibaray.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ok.mvp.publishlibaray.R;

/**
 * Fragment 基类：mActivity 在 onAttach 中赋值
 */
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; showProgressDialog builds its
        // dialog on this reference, so it must run after onAttach.
        mActivity = (Activity) context;
    }

    //显示加载框
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(getString(R.string.lib_loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    //隐藏加载框
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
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
}
