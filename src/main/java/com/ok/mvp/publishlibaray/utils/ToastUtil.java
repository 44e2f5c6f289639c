/*
 * Shows text as a short toast, taking its context from UIUtil, so no activity has to be passed.
 */
package com.ok.mvp.publishlibaray.utils;

import android.widget.Toast;

/**
 * Toast 工具，使用应用的 Context
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(UIUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
