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
    public boolean isShowTitle(TextView tv_title, ImageView img_title, TextView tv_title_right, TextView tv_title_right2, ImageView iv_back, FrameLayout fiv_three, FrameLayout fiv_two, FrameLayout fiv_one) {
        tv_title.setText(getResources().getString(R.string.advertising_detail));
        iv_back.setImageResource(R.mipmap.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        String url = getIntent().getStringExtra("url");
        mViewDataBinding.webAdvertisingDetail.loadUrl(url);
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
