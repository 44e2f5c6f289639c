/*
 * Fetches a page of news for the NewsListView and supplies the single-layout row support for its
 * adapter. getNewsAllList shows loading and subscribes the request. Both callbacks dismiss loading
 * before reporting either the news list or the failure message.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.belritix.afc.Mvp.Model.HomeFragmentRequestModel;
import com.belritix.afc.Mvp.View.NewsListView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class NewsListPresenter extends BasePresenter<NewsListView> {

    /**
     * Every item reports type 0 and getLayoutId ignores the type, so all rows use item_list_home.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<HomeFragmentParameterModel> multiItemTypeSupport =
            new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<HomeFragmentParameterModel>() {

                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.item_list_home;
                }

                @Override
                public int getItemViewType(int position, HomeFragmentParameterModel bean) {
                    return 0;
                }
            };

    /**
     * The page is already a string and is passed through unchanged.
     */
    public void getNewsAllList( String nextpage) {
        mvpView.showLoading();
        addSubscription(ApiFactory.getNewsList(nextpage), new ApiCallback<HomeFragmentRequestModel>() {
            @Override
            public void onSuccess(HomeFragmentRequestModel homeFragmentRequestModel) {
                mvpView.dismissLoading();
                // No result code is checked here, unlike the other list presenters: any parsed
                // response is unwrapped via getResult().getNewsList().
                mvpView.getNewsListSuccess(homeFragmentRequestModel.getResult().getNewsList());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                mvpView.getNewsListFailed(msg);
            }
        });
    }

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<HomeFragmentParameterModel> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
