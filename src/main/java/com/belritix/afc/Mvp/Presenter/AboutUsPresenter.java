/*
 * Presenter for AboutUsView that adds nothing to BasePresenter.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.AboutUsView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {
}
