/*
 * Shows the user's collected items page by page in a pull-to-refresh, load-more list. initData
 * takes the user id from the first stored user row, wires the adapter and listener, then calls
 * onRefresh, which clears the list and requests page 0; onLoadMore requests the next page.
 * Presenter replies arrive in getCollectionListSuccess, which appends items and re-enables
 * load-more, or getCollectionListFailed, which shows the error page.
 */
package com.belritix.afc.UI.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritix.afc.Adapter.CollectionAdapter;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.CollectionListModel;
import com.belritix.afc.Mvp.Presenter.CollectionListPresenter;
import com.belritix.afc.Mvp.View.CollectionListView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityCollectionListBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;

/**
 * 收藏列表
 */

public class CollectionActivity extends DataBindingActivity<CollectionListPresenter, ActivityCollectionListBinding> implements CollectionListView, PullLoadMoreRecyclerView.PullLoadMoreListener {
    private View view;
    private CollectionAdapter mAdapter;
    /**
     * Holds every item received since the last refresh; created in onRefresh and handed whole to
     * the adapter after each page.
     */
    private ArrayList<CollectionListModel.CollectionListModelItem> mData;
    /**
     * Index of the last page requested, sent to the presenter as a string.
     */
    private int nextpage;
    private String userId;
    private LinearLayout llNoData;

    @Override
    public View createSuccessView() {
        view = View.inflate(this, R.layout.activity_collection_list, null);
        llNoData = (LinearLayout) view.findViewById(R.id.no_data_collection);
        return view;
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.mine_collection));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // Needs at least one stored user row; that row's id is used for every request.
        UserTable user = new UserTableDbManger().loadAll().get(0);
        userId = user.getUserId();
        mViewDataBinding.ryvCollectionList.setLinearLayout();
        mViewDataBinding.ryvCollectionList.setOnPullLoadMoreListener(this);
        // The adapter gets its items later through setmLists, once a page arrives.
        mAdapter = new CollectionAdapter(context, mData, mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.ryvCollectionList.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void getCollectionListSuccess(ArrayList<CollectionListModel.CollectionListModelItem> collectionListModelArrayList) {
        // Stops the refresh or load-more spinner whether the page has items or not.
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvCollectionList);
        // An empty page turns off load-more so no further pages are requested; with nothing
        // loaded before it, it shows the no-data view.
        if (collectionListModelArrayList.equals("") || collectionListModelArrayList.size() <= 0) {
            mViewDataBinding.ryvCollectionList.setPushRefreshEnable(false);
            // mData is empty here only when page 0 after a refresh came back empty; an empty later
            // page keeps the earlier items on screen.
            if (mData.size() == 0) {
                mViewDataBinding.ryvCollectionList.setVisibility(View.GONE);
                mViewDataBinding.noDataCollection.setVisibility(View.VISIBLE);
            }
        }else {
            // Pages are appended, so after pages 0 and 1 of ten items each the adapter holds
            // twenty.
            mData.addAll(collectionListModelArrayList);
            mAdapter.setmLists(mData);
            mViewDataBinding.ryvCollectionList.setPushRefreshEnable(true);
            mViewDataBinding.ryvCollectionList.setVisibility(View.VISIBLE);
            mViewDataBinding.noDataCollection.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCollectionListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvCollectionList);
        // Any failed page, a load-more too, replaces the whole screen with the error page.
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    @Override
    public void onRefresh() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Clearing first keeps the page 0 result from being added onto old items.
        mData.clear();
        nextpage = 0;
        mvpPresenter.getCollectionAllList(userId, nextpage + "");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request: after a refresh at 0, two load-mores ask for pages 1 and
        // 2.
        nextpage++;
        mvpPresenter.getCollectionAllList(userId, String.valueOf(nextpage));
    }

    @Override
    public void onErrorRefresh() {
        // Shows the loading page while the list is requested again from page 0.
        setPage(LoadPager.PageState.STATE_LOADING);
        onRefresh();
    }

}
