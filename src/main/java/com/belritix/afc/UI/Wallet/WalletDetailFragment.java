/*
 * Shows a paged wallet transaction list for the first stored user, and falls back to a placeholder
 * that offers a retry and a grid of locally stored news items. initData wires the pull-to-refresh
 * list and calls onRefresh, which clears the shared mData list and asks the presenter for page 0;
 * onLoadMore asks for the next page. The presenter answers through getWalletDetailList,
 * getWalletDetailListFailed or getWalletNoList, which append to mData, switch the page to its
 * error state, or show the placeholder.
 */
package com.belritix.afc.UI.Wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.Adapter.HorizontalListViewAdapter;
import com.belritix.afc.Adapter.WalletDetailListAdapter;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.WalletDetailModel;
import com.belritix.afc.Mvp.Presenter.WalletDetailPresenter;
import com.belritix.afc.Mvp.View.WalletDetailView;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.databinding.FragmentWalletDetailBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细
 */
public class WalletDetailFragment extends DataBindingFragment<WalletDetailPresenter, FragmentWalletDetailBinding>
        implements WalletDetailView, PullLoadMoreRecyclerView.PullLoadMoreListener {


    private LinearLayout llNoData;
    private TextView tvNoDataAgain;
    /**
     * Zero-based index of the last requested page. onRefresh resets it to 0 and onLoadMore
     * advances it by one before each request.
     */
    private int mNextPage = 0;
    private WalletDetailListAdapter mWalletDetailListAdapter;
    /**
     * Items gathered from every page received since the last refresh; onRefresh creates it on
     * first use, and it is handed back to the adapter after each append.
     */
    private ArrayList<WalletDetailModel.WalletDetailModelItem> mData;
    /**
     * Root view from createSuccessView, kept so noData can find the grid inside it.
     */
    private View view;
    private String mUserId;
    private GridView lvNoData;
    private HorizontalListViewAdapter horizontalListViewAdapter;
    private List<HomeFragmentAdListParameterModel> homeFragmentAdListParameterModelList;

    public static WalletDetailFragment newInstance() {
        return new WalletDetailFragment();
    }

    @Override
    public View createSuccessView() {
        view = View.inflate(getContext(), R.layout.fragment_wallet_detail, null);
        llNoData = (LinearLayout) view.findViewById(R.id.on_data_wallet);
        tvNoDataAgain = (TextView) view.findViewById(R.id.tv_no_data_again);
        return view;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        mViewDataBinding.walletRecyclerView.setLinearLayout();
        mViewDataBinding.walletRecyclerView.setOnPullLoadMoreListener(this);
        mWalletDetailListAdapter = new WalletDetailListAdapter(getActivity(), mData, mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.walletRecyclerView.setOnPullLoadMoreListener(this);
        mViewDataBinding.walletRecyclerView.setAdapter(mWalletDetailListAdapter);
        // Expects at least one stored user row; the first row's id is sent with every page
        // request.
        UserTable userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        // Loads page 0 at once, which also creates mData.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Clearing before the request makes a refresh replace the list rather than add to it.
        mData.clear();
        mNextPage = 0;
        mvpPresenter.getWalletDetailList(mUserId, mNextPage);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh requested page 0, two load-mores request pages 1 and 2.
        mNextPage++;
        mvpPresenter.getWalletDetailList(mUserId, mNextPage);
    }

    @Override
    public void getWalletDetailList(ArrayList<WalletDetailModel.WalletDetailModelItem> walletDetailModelItemArrayList) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.walletRecyclerView);
        // A non-empty batch is appended and the adapter gets the full accumulated list, so page 0
        // with 10 items followed by page 1 with 5 shows 15 rows.
        if (!walletDetailModelItemArrayList.equals("") && walletDetailModelItemArrayList.size() > 0) {
            mData.addAll(walletDetailModelItemArrayList);
            mWalletDetailListAdapter.setmLists(mData);
            mViewDataBinding.walletRecyclerView.setPushRefreshEnable(true);
            llNoData.setVisibility(View.GONE);
            mViewDataBinding.walletRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // An empty batch with nothing loaded yet means there are no records, so the
            // placeholder appears. After earlier pages it only means the end was reached, so
            // pull-up loading is turned off and the rows stay.
            if (mData.size() == 0) {
                noData();
            } else {
                mViewDataBinding.walletRecyclerView.setPushRefreshEnable(false);
            }

        }

    }

    @Override
    public void getWalletDetailListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.walletRecyclerView);
        // A failed request switches the whole page to its error state.
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    @Override
    public void getWalletNoList(WalletDetailModel walletDetailModel) {
        // Shows the placeholder without checking mData, so any rows already shown are hidden with
        // the list.
        noData();
    }

    /**
     * Swaps the list for the placeholder and makes its retry text run onRefresh. It also rebuilds
     * the news grid from the news table on every call.
     */
    private void noData() {
        llNoData.setVisibility(View.VISIBLE);
        tvNoDataAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears mData and requests page 0; the placeholder stays until a non-empty
                // batch hides it.
                onRefresh();
            }
        });
        mViewDataBinding.walletRecyclerView.setVisibility(View.GONE);
        lvNoData = (GridView) view.findViewById(R.id.lv_no_data);

        homeFragmentAdListParameterModelList = new ArrayList<>();

        horizontalListViewAdapter = new HorizontalListViewAdapter(getContext(), homeFragmentAdListParameterModelList);

        // Copies each stored news row into a grid model. The id, type and product id strings go
        // through Integer.parseInt, which throws NumberFormatException if any of them is not a
        // whole number.
        for (int i = 0; i < new NewsTableDaoDbManger().loadAll().size(); i++) {
            NewsTable newsTable = new NewsTableDaoDbManger().loadAll().get(i);
            HomeFragmentAdListParameterModel homeFragmentAdListParameterModel = new HomeFragmentAdListParameterModel();
            homeFragmentAdListParameterModel.setId(Integer.parseInt(newsTable.getMNewsId()));
            homeFragmentAdListParameterModel.setPicUrl(newsTable.getMPicUrl());
            homeFragmentAdListParameterModel.setTimestamp(newsTable.getMTimesTamp());
            homeFragmentAdListParameterModel.setType(Integer.parseInt(newsTable.getMType()));
            homeFragmentAdListParameterModel.setUrl(newsTable.getMUrl());
            homeFragmentAdListParameterModel.setTitle(newsTable.getNTitle());
            homeFragmentAdListParameterModel.setProductId(Integer.parseInt(newsTable.getProductId()));
            homeFragmentAdListParameterModelList.add(homeFragmentAdListParameterModel);
        }

        lvNoData.setAdapter(horizontalListViewAdapter);

        lvNoData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeFragmentAdListParameterModel homeAdListModel = (HomeFragmentAdListParameterModel) parent.getAdapter().getItem(position);
                // Type 1 opens the search detail screen with the product id as a string and the
                // title. Type 2 opens the advertising screen with the url. Any other type does
                // nothing.
                if (1 == homeAdListModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf(homeAdListModel.getProductId()));
                    intent.putExtra("title", homeAdListModel.getTitle());
                    intent.setClass(getContext(), SearchDetailActivity.class);
                    startActivity(intent);
                } else if (2 == homeAdListModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("url", homeAdListModel.getUrl());
                    intent.setClass(getContext(), AdvertisingDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Also shows a short no-data toast each time the placeholder appears.
        Toast.makeText(getContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }
}
