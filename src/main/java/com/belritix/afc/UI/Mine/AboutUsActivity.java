package com.belritix.afc.UI.Mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Mvp.Presenter.AboutUsPresenter;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityAboutUsBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.Calendar;

/**
 * Description:关于我们
 */

public class AboutUsActivity extends DataBindingActivity<AboutUsPresenter, ActivityAboutUsBinding> {

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_about_us, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        // Returning true keeps the shared title bar shown; the back icon only finishes this
        // activity.
        titleTv.setText(R.string.about_us);
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
        return true;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void initData() {
        // Nothing here waits on a presenter call, so the success view is shown at once, while the
        // WebView shows its own loading.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        String versionFormat = getResources().getString(R.string.current_version);
        String version = "";
        try {
            // If formatting throws, version stays empty, so the version line shows blank instead
            // of crashing the screen.
            version = String.format(versionFormat, UIUtil.getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewDataBinding.wbAboutUs.getSettings().setJavaScriptEnabled(true);
        mViewDataBinding.wbAboutUs.loadUrl("http://www.vendor.example/Instructions/abouts.html");
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mViewDataBinding.wbAboutUs.setWebViewClient(new WebViewClient());
        mViewDataBinding.wbAboutUs.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        mViewDataBinding.wbAboutUs.getSettings().setUseWideViewPort(true);
        mViewDataBinding.wbAboutUs.getSettings().setLoadWithOverviewMode(true);
        mViewDataBinding.tvVersion.setText(version);
        // The year is read from the device clock each time this screen is set up.
        Calendar c = Calendar.getInstance();
        mViewDataBinding.tvCopyright.setText("Copyright @ "+c.get(Calendar.YEAR));
    }
}
