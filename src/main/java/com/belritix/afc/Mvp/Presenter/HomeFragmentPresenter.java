/*
 * Fetches the home screen data in one request with no parameters and shows the loading indicator
 * until a callback runs. On success the whole HomeFragmentRequestModel goes to the view, which
 * reads the ad, news and goods lists from it. On failure the code only dismisses the indicator.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.HomeFragmentRequestModel;
import com.belritix.afc.Mvp.View.HomeFragmentView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    public void getHomeFragmentData(){
        mvpView.showLoading();
        addSubscription(ApiFactory.getHomeFragmentData(), new ApiCallback<HomeFragmentRequestModel>() {
            @Override
            public void onSuccess(HomeFragmentRequestModel homeFragmentRequestModel) {
                mvpView.dismissLoading();
                mvpView.getHomeFragmentData(homeFragmentRequestModel);

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

}
