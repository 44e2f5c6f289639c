package com.belritix.afc.Mvp.View;

import com.ok.mvp.publishlibaray.base.BaseView;

//    广告详情
public interface AdvertisingDetailView extends BaseView {
}
