/*
 * Shows one month of wallet records for the first stored user, with a header filled from the
 * launching intent. initData reads the "time", "total", "total_in" and "total_out" extras into the
 * header, wires the pull-to-refresh list and calls onRefresh. "time" is also sent with every page
 * request to pick the month. Results arrive through getWalletMonthDetailListSuccess or
 * getWalletMonthDetailListFailed.
 */
package com.belritix.afc.UI.Wallet;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Adapter.WalletMonthDetailAdapter;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.WalletMonthDetailModel;
import com.belritix.afc.Mvp.Presenter.WalletMonthDetailPresenter;
import com.belritix.afc.Mvp.View.WalletMonthDetailView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityWalletMonthDetailBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;

/**
 * 钱包当月明细
 */
public class WalletMonthDetailActivity extends DataBindingActivity<WalletMonthDetailPresenter, ActivityWalletMonthDetailBinding>
        implements WalletMonthDetailView, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Zero-based page index. onRefresh resets it to 0 and onLoadMore advances it before
     * requesting, so requests go to pages 0, 1, 2 and so on.
     */
    private int mNextPage = 0;
    /**
     * Month value from the "time" extra, shown in the header and passed unchanged to the presenter
     * with each request.
     */
    private String mTime;
    private String mTotal;
    private String mTotalIn;
    private String mTotalOut;
    private WalletMonthDetailAdapter walletMonthDetailAdapter;
    /**
     * Items from every page received since the last refresh; onRefresh creates it on first use.
     */
    private ArrayList<WalletMonthDetailModel.WalletMonthDetailModelItem> mData;
    private String mUserId;


    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_wallet_month_detail, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText("当月明细");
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
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the launching intent did not set.
        mTime = intent.getStringExtra("time");
        mTotal = intent.getStringExtra("total");
        mTotalIn = intent.getStringExtra("total_in");
        mTotalOut = intent.getStringExtra("total_out");
        mViewDataBinding.tvWalletMonthTime.setText(mTime);
        mViewDataBinding.tvWalletMonthTotal.setText(mTotal);
        mViewDataBinding.tvWalletMonthTotalIn.setText(mTotalIn);
        mViewDataBinding.tvWalletMonthTotalOut.setText(mTotalOut);
        mViewDataBinding.recyclerWalletMonthView.setLinearLayout();
        mViewDataBinding.recyclerWalletMonthView.setOnPullLoadMoreListener(this);
        walletMonthDetailAdapter = new WalletMonthDetailAdapter(this, mData, mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.recyclerWalletMonthView.setOnPullLoadMoreListener(this);
        mViewDataBinding.recyclerWalletMonthView.setAdapter(walletMonthDetailAdapter);
        // Expects at least one stored user row; its id goes with every request.
        UserTable userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        onRefresh();
    }

    @Override
    public void getWalletMonthDetailListSuccess(ArrayList<WalletMonthDetailModel.WalletMonthDetailModelItem> walletDetailModelItemArrayList) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.recyclerWalletMonthView);
        // A non-empty batch is appended and the whole list is given back to the adapter. An empty
        // batch only turns off pull-up loading, and no placeholder appears even when the first
        // page is empty.
        if (!walletDetailModelItemArrayList.equals("") && walletDetailModelItemArrayList.size() > 0) {
            mData.addAll(walletDetailModelItemArrayList);
            walletMonthDetailAdapter.setmLists(mData);
            mViewDataBinding.recyclerWalletMonthView.setPushRefreshEnable(true);
        } else {
            mViewDataBinding.recyclerWalletMonthView.setPushRefreshEnable(false);
        }

    }

    @Override
    public void getWalletMonthDetailListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.recyclerWalletMonthView);
        // Any failure switches the whole page to its error state.
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    @Override
    public void onRefresh() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Cleared before requesting page 0 so that a refresh replaces the list instead of
        // extending it.
        mData.clear();
        mNextPage = 0;
        mvpPresenter.getWalletMonthDetailList(mUserId, mTime, mNextPage);
    }

    @Override
    public void onLoadMore() {
        mNextPage++;
        mvpPresenter.getWalletMonthDetailList(mUserId, mTime, mNextPage);
    }
}
