/*
 * Launch screen that shows a splash fragment in fl_main, waits 2000 ms, then routes by the stored
 * login flag. If the user is logged in, the main fragment replaces the splash in the same
 * container; otherwise the login screen is started for a result. That result ends the flow: code 1
 * shows the main fragment, and any other code closes this activity.
 */
package com.belritix.afc;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.Mvp.Presenter.MainActivityPresenter;
import com.belritix.afc.Mvp.View.MainActivityView;
import com.belritix.afc.UI.Login.LoginActivity;
import com.belritix.afc.UI.MainFragment;
import com.belritix.afc.UI.SplashFragment;
import com.ok.mvp.publishlibaray.base.MvpActivity;
import com.ok.mvp.publishlibaray.widget.LoadPager;

/**
 * 启动页：先显示闪屏，未登录去登录，登录后显示主页
 */
public class MainActivity extends MvpActivity<MainActivityPresenter> implements MainActivityView {

    private static final int REQUEST_LOGIN = 1;   //登录请求码
    private static final int RESULT_LOGIN = 1;    //LoginActivity 登录成功的结果码

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_main, null);
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        setFragment(SplashFragment.newInstance(), R.id.fl_main);
        //闪屏停留2秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task is not cancelled when the user leaves during the splash, so
                // this check keeps it from swapping fragments or starting login on an activity
                // that is already finishing.
                if (isFinishing()) {
                    return;
                }
                if (AccountSharedPreferences.getIsLogin()) {
                    setFragment(MainFragment.newInstance(), R.id.fl_main);
                } else {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here and left to the superclass call above.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_LOGIN) {
                setFragment(MainFragment.newInstance(), R.id.fl_main);
            } else {
                // Any other result, e.g. RESULT_CANCELED (0) when the user backs out of login,
                // ends this activity rather than leaving the splash on screen.
                finish();
            }
        }
    }
}
