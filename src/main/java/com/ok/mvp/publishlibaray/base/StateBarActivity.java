/*
 * Sets the window status bar colour from the library colour resource on API 21 and later, before
 * BaseActivity's onCreate runs the init hooks; older versions keep the default colour.
 */
package com.ok.mvp.publishlibaray.base;

import android.os.Build;
import android.os.Bundle;

import com.ok.mvp.publishlibaray.R;

/**
 * 设置状态栏颜色的 Activity
 */
public abstract class StateBarActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.lib_title_bg));
        }
        super.onCreate(savedInstanceState);
    }
}
