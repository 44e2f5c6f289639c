package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.MainActivityView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

/**
 * Presenter for MainActivityView that declares nothing beyond BasePresenter.
 */
public class MainActivityPresenter extends BasePresenter<MainActivityView> {
}
