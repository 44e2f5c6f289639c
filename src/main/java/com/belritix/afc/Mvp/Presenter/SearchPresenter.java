/*
 * Runs a search for the user's input text and feeds the SearchView, and supplies single-layout row
 * support for the results adapter. getSearchAllList tells apart three outcomes: a success code
 * with data, a parsed response with an error code, and a transport failure. Each outcome is
 * reported through its own view method after loading is dismissed.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.SearchParameterModel;
import com.belritix.afc.Mvp.Model.SearchRequestModel;
import com.belritix.afc.Mvp.View.SearchView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * getItemViewType returns 0 for every item and getLayoutId ignores its argument, so every
     * result row uses item_list_search.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<SearchParameterModel> multiItemTypeSupport =
            new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<SearchParameterModel>() {

                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.item_list_search;
                }

                @Override
                public int getItemViewType(int position, SearchParameterModel bean) {
                    return 0;
                }
            };

    public void getSearchAllList(String inputStr) {
        mvpView.showLoading();
        addSubscription(ApiFactory.getSearchData(inputStr), new ApiCallback<SearchRequestModel>() {
            @Override
            public void onSuccess(SearchRequestModel searchRequestModel) {
                mvpView.dismissLoading();
                if (searchRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                    mvpView.getSearchListSuccess(searchRequestModel.getResult().getResultData());
                } else {
                    // Server-side errors pass both the numeric code and the info text, which keeps
                    // them distinct from transport failures, which carry only a message.
                    mvpView.getSearchListError(searchRequestModel.getCode(), searchRequestModel.getInfo());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                mvpView.getSearchListFailed(msg);
            }
        });
    }

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<SearchParameterModel> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
