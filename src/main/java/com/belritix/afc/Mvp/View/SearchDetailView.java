/*
 * One callback through which the search detail screen receives its loaded detail model.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.SearchDetailModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//    搜索详情
public interface SearchDetailView extends BaseView {
    void getSearchDetailData(SearchDetailModel searchDetailModel);
}
