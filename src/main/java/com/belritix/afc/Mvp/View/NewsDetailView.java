package com.belritix.afc.Mvp.View;

import com.ok.mvp.publishlibaray.base.BaseView;

//    新闻详情
public interface NewsDetailView extends BaseView {
}
