/*
 * Shows the usage instructions: a title bar with a back button, then a remote HTML page in the
 * bound WebView with JavaScript on and scaled to the screen width. The success page is shown at
 * once, and onResume and onPause report this screen to the MobclickAgent analytics session.
 */
package com.belritix.afc.UI.Mine;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Mvp.Presenter.NewsDetailPresenter;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityIntroductionBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

/**
 * Description：使用说明
 */

public class IntroductionActivity extends DataBindingActivity<NewsDetailPresenter, ActivityIntroductionBinding> {

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is a literal Chinese string, not a resource, so it stays the same in every app
        // language.
        titleTv.setText("使用说明");
        return true;
    }

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_introduction, null);
    }

    @Override
    public void initData() {
        super.initData();
        setPage(LoadPager.PageState.STATE_SUCCESS);
        mViewDataBinding.wbIntroduction.getSettings().setJavaScriptEnabled(true);
        mViewDataBinding.wbIntroduction.loadUrl("http://www.vendor.example/Instructions/jfzs.html");
        // A plain WebViewClient keeps links opened from this page inside the WebView.
        mViewDataBinding.wbIntroduction.setWebViewClient(new WebViewClient());
        mViewDataBinding.wbIntroduction.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        mViewDataBinding.wbIntroduction.getSettings().setUseWideViewPort(true);
        mViewDataBinding.wbIntroduction.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time the visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
