/*
 * Inflates the splash layout and immediately marks the page as loaded; it makes no presenter calls
 * and adds no logic beyond showing fragment_splash.
 */
package com.belritix.afc.UI;

import android.view.View;

import com.belritix.afc.Mvp.Presenter.SplashPresenter;
import com.belritix.afc.R;
import com.belritix.afc.databinding.FragmentSplashBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.widget.LoadPager;

public class SplashFragment extends DataBindingFragment<SplashPresenter, FragmentSplashBinding>  {
    private static  String TAG = "SplashFragment";
    @Override
    public View createSuccessView() {
        return View.inflate(getActivity(), R.layout.fragment_splash, null);
    }
    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
    }

}
