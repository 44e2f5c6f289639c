/*
 * Shows an advertisement page in a WebView. The caller passes the address as the "url" intent
 * extra, and initData marks the page loaded and loads that address. The title bar gets a text and
 * a back button that finishes the activity. onResume and onPause forward to Umeng's MobclickAgent,
 * so that the screen's visits are counted for analytics.
 */
package com.belritix.afc.UI.Home;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Mvp.Presenter.AdvertisingDetailPresenter;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityAdvertisingDetailBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

public class AdvertisingDetailActivity extends DataBindingActivity<AdvertisingDetailPresenter, ActivityAdvertisingDetailBinding> {

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.advertising_detail));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    public void initData() {
        // The pager is switched straight to success because the content is loaded by the WebView
        // itself.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        String url = getIntent().getStringExtra("url");
        mViewDataBinding.webAdvertisingDetail.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        mViewDataBinding.webAdvertisingDetail.setWebViewClient(new WebViewClient());
    }

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_advertising_detail, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
