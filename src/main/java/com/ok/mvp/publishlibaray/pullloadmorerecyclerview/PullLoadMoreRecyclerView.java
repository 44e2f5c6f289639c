/*
 * Combines a SwipeRefreshLayout and a RecyclerView, both built in code and filling this
 * LinearLayout. A pull down forwards to the listener's onRefresh; a downward scroll that shows the
 * last item triggers onLoadMore once and sets isLoading. isLoading and the refresh spinner stay
 * set until setPullLoadMoreCompleted clears both, so each refresh or load has to end with that
 * call. setLinearLayout must come before any scrolling, because the scroll check casts the layout
 * manager.
 */
package com.ok.mvp.publishlibaray.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下拉刷新、滑到最后一项时加载更多的 RecyclerView
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    //是否允许加载更多
    private boolean pushRefreshEnable = true;
    //正在加载更多
    private boolean isLoading;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPullLoadMoreListener != null) {
                    mPullLoadMoreListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = manager.getItemCount();
                // Conditions in order: the list moved toward later items, it is not empty, the
                // last position is visible, loading more is enabled, no load is running, no pull
                // refresh is running, and a listener is set; e.g. with 20 items it fires when
                // position 19 becomes visible.
                if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() == count - 1
                        && pushRefreshEnable && !isLoading && !mSwipeRefreshLayout.isRefreshing()
                        && mPullLoadMoreListener != null) {
                    isLoading = true;
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    //竖直列表
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    //是否允许上拉加载更多
    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    //没有更多数据时传 false，关闭加载更多
    public void setIsLoadMore(boolean isLoadMore) {
        // Writes the same field as setPushRefreshEnable, so either call can turn loading more back
        // on.
        pushRefreshEnable = isLoadMore;
    }

    //滚动到 position
    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    //结束刷新和加载更多
    public void setPullLoadMoreCompleted() {
        // Clearing isLoading is what allows the next onLoadMore; without this call the list never
        // asks for more again.
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
