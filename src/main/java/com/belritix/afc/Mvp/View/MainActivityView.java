package com.belritix.afc.Mvp.View;

import com.ok.mvp.publishlibaray.base.BaseView;

//首页
public interface MainActivityView extends BaseView {
}
