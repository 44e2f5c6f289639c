/*
 * Loads a user's collection list and supplies the row layout for its recycler adapter.
 * getCollectionAllList shows the loading indicator and subscribes to the API call. On either
 * outcome it dismisses the indicator, then passes the view either the list or the failure message.
 * One shared item-type support instance maps every row to a single layout and view type.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.CollectionListModel;
import com.belritix.afc.Mvp.View.CollectionListView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class CollectionListPresenter extends BasePresenter<CollectionListView> {

    /**
     * nextpage goes to the API as given to choose the page. The method returns at once, and
     * results arrive later in the callbacks.
     */
    public void getCollectionAllList(String user_id, String nextpage){
        mvpView.showLoading();
        addSubscription(ApiFactory.getCollectionList(user_id,nextpage), new ApiCallback<CollectionListModel>() {
            @Override
            public void onSuccess(CollectionListModel collectionListModel) {
                mvpView.dismissLoading();
                mvpView.getCollectionListSuccess(collectionListModel.getResult().getList());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                mvpView.getCollectionListFailed(msg);
            }
        });
    }


    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<CollectionListModel.CollectionListModelItem> multiItemTypeSupport = new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<CollectionListModel.CollectionListModelItem>() {

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_list_collection;
        }

        // Every item reports type 0, so all rows share one view type and the position and bean are
        // ignored.
        @Override
        public int getItemViewType(int position, CollectionListModel.CollectionListModelItem bean) {
            return 0;
        }
    };

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<CollectionListModel.CollectionListModelItem> getMultiItemTypeSupport(){
        return multiItemTypeSupport;
    }
}
