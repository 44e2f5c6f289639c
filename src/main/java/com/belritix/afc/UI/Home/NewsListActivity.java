/*
 * Shows a paged news list in a recycler view that supports pull-to-refresh and load-more.
 * onRefresh clears the shared list and requests page 0, and onLoadMore asks for the next page
 * number. The presenter answers through getNewsListSuccess or getNewsListFailed. Non-empty pages
 * are appended and handed to the adapter, an empty first page shows the empty state, and an empty
 * later page turns off further loading. Analytics sessions open and close in onResume and onPause.
 */
package com.belritix.afc.UI.Home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Adapter.NewsListAdapter;
import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.belritix.afc.Mvp.Presenter.NewsListPresenter;
import com.belritix.afc.Mvp.View.NewsListView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityNewsListBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewsListActivity extends DataBindingActivity<NewsListPresenter, ActivityNewsListBinding> implements NewsListView, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private NewsListAdapter mAdapter;
    /**
     * Holds every page loaded since the last refresh; onRefresh creates it on first use.
     */
    private ArrayList<HomeFragmentParameterModel> mData;
    /**
     * Page number of the latest request, sent to the presenter as a string; 0 is the first page.
     */
    private int nextpage = 0;

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.news));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    public View createSuccessView() {
        return UIUtil.inflate(R.layout.activity_news_list);
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        //线性
        mViewDataBinding.ryvList.setLinearLayout();
        mViewDataBinding.ryvList.setOnPullLoadMoreListener(this);

        // mData is still null when this first runs; onRefresh, called next, creates it, and loaded
        // rows reach the adapter through setmLists.
        mAdapter = new NewsListAdapter(context, mData, mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.ryvList.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void getNewsListSuccess(ArrayList<HomeFragmentParameterModel> newsList) {

        // Ends the refresh or load-more spinner first, whatever the outcome.
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvList);
        //等于0的时候  数据为空
        if (nextpage == 0 && newsList.size() == 0) {
            setPage(LoadPager.PageState.STATE_EMPTY);
        } else if (newsList.equals("") || newsList.size() <= 0) {
            mViewDataBinding.ryvList.setPushRefreshEnable(false);
        } else {
            //不是空  数据
            setPage(LoadPager.PageState.STATE_SUCCESS);
            mData.addAll(newsList);
            mAdapter.setmLists(mData);
            mViewDataBinding.ryvList.setPushRefreshEnable(true);
        }
    }

    @Override
    public void getNewsListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvList);
        //加载失败
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    @Override
    public void onRefresh() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        nextpage = 0;
        mvpPresenter.getNewsAllList(nextpage + "");
    }

    @Override
    public void onLoadMore() {
        // The counter advances even if the load fails or comes back empty; only onRefresh resets
        // it to 0.
        nextpage++;
        mvpPresenter.getNewsAllList(String.valueOf(nextpage));
    }

    @Override
    public void onErrorRefresh() {
        // After an error, shows the loading state and reloads from page 0.
        setPage(LoadPager.PageState.STATE_LOADING);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
