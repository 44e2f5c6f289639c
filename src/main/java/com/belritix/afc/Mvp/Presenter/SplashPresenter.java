/*
 * Declares a presenter bound to SplashView that adds nothing to BasePresenter.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.SplashView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {
}
