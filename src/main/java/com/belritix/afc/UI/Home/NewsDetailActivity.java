/*
 * Web page viewer: the title bar shows the "title" extra, with a back button that finishes the
 * activity. The WebView loads the "url" extra with JavaScript enabled.
 */
package com.belritix.afc.UI.Home;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Mvp.Presenter.NewsDetailPresenter;
import com.belritix.afc.Mvp.View.NewsDetailView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityNewsDetailBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.widget.LoadPager;

/**
 * 新闻详情：标题与网页地址由调用方以 "title"、"url" 传入
 */
public class NewsDetailActivity extends DataBindingActivity<NewsDetailPresenter, ActivityNewsDetailBinding> implements NewsDetailView {

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        // A missing extra gives null, which shows as an empty title.
        titleTv.setText(getIntent().getStringExtra("title"));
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
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_news_detail, null);
    }

    @Override
    public void initData() {
        // Set to success at once, since the page loads inside the WebView rather than through the
        // presenter.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        mViewDataBinding.webNewsDetail.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opened from the page inside this WebView instead of
        // handing them to another app.
        mViewDataBinding.webNewsDetail.setWebViewClient(new WebViewClient());
        mViewDataBinding.webNewsDetail.loadUrl(getIntent().getStringExtra("url"));
    }
}
