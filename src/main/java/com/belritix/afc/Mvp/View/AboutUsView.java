package com.belritix.afc.Mvp.View;

import com.ok.mvp.publishlibaray.base.BaseView;

//    关于我们
public interface AboutUsView extends BaseView {
}
