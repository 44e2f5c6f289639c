/*
 * Presenter for AdvertisingDetailView with no members beyond those BasePresenter provides.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.AdvertisingDetailView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

public class AdvertisingDetailPresenter extends BasePresenter<AdvertisingDetailView> {
}
