/*
 * Loads detail data for one id and hands the parsed SearchDetailModel to the SearchDetailView.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.SearchDetailModel;
import com.belritix.afc.Mvp.View.SearchDetailView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class SearchDetailPresenter extends BasePresenter<SearchDetailView> {

    public void getSearchDetailAllList(String id) {
        mvpView.showLoading();
        // Loading is shown before the request and dismissed in both callbacks. A failure produces
        // no view callback, and success data is passed on without a code check.
        addSubscription(ApiFactory.getSearchDetailData(id), new ApiCallback<SearchDetailModel>() {
            @Override
            public void onSuccess(SearchDetailModel searchDetail) {
                mvpView.dismissLoading();
                mvpView.getSearchDetailData(searchDetail);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }
}
