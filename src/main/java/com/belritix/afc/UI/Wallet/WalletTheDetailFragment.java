/*
 * Shows a user's wallet account history: a header with total, income and spending, and a paged
 * list of entries below it. The fragment asks the presenter for pages, and the presenter answers
 * through the WalletTheDetailView callbacks, which append each page to mData and pass it to the
 * adapter. Pull-to-refresh and load-more drive paging through mNextPage. When nothing has loaded,
 * a fallback grid is built from locally stored news rows, and tapping an item opens a search
 * detail or advertising screen depending on its type.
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
import com.belritix.afc.Adapter.WalletTheDetailAdapter;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.WalletTheDetailModel;
import com.belritix.afc.Mvp.Presenter.WalletTheDetailPresenter;
import com.belritix.afc.Mvp.View.WalletTheDetailView;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.databinding.FragmentWalletTheDetailBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the listener for pull-to-refresh and load-more on the
 * recycler.
 */
public class WalletTheDetailFragment extends DataBindingFragment<WalletTheDetailPresenter, FragmentWalletTheDetailBinding>
        implements WalletTheDetailView, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Holds every page loaded since the last refresh. onRefresh creates it if needed and clears
     * it.
     */
    private ArrayList<WalletTheDetailModel.WalletTheDetailModelItem> mData;
    /**
     * Read from the first stored user row in initData and sent with every page request.
     */
    private String mUserId;
    private WalletTheDetailAdapter walletTheDetailAdapter;
    /**
     * Index of the next page to request, post-incremented on each request. A refresh sends page 0
     * and leaves 1, so the first load-more asks for page 1 and leaves 2.
     */
    private int mNextPage = 0;
    /**
     * Root inflated in createSuccessView; noData later looks up the fallback grid inside it.
     */
    private View view;
    private LinearLayout llNoData;
    private TextView tvNoDataAgain;
    private GridView lvNoData;
    /**
     * Rebuilt from the local news table each time noData runs.
     */
    private List<HomeFragmentAdListParameterModel> homeFragmentAdListParameterModelList;
    private HorizontalListViewAdapter horizontalListViewAdapter;


    public static WalletTheDetailFragment newInstance() {
        return new WalletTheDetailFragment();
    }

    @Override
    public View createSuccessView() {
        // The no-data container and its retry text are found here, once, so noData can reuse them.
        view = View.inflate(getContext(), R.layout.fragment_wallet_the_detail, null);
        llNoData = (LinearLayout) view.findViewById(R.id.on_data_wallet);
        tvNoDataAgain = (TextView) view.findViewById(R.id.tv_no_data_again);
        return view;
    }

    @Override
    public void initData() {
        // The page is marked successful before any data arrives, so the list area is shown while
        // the first request is in flight.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        mViewDataBinding.recyclerWalletView.setLinearLayout();
        mViewDataBinding.recyclerWalletView.setOnPullLoadMoreListener(this);
        // The list is built with the presenter's multi-item-type support; the accumulated list
        // reaches it later through setmLists.
        walletTheDetailAdapter = new WalletTheDetailAdapter(getContext(), mData, mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.recyclerWalletView.setOnPullLoadMoreListener(this);
        mViewDataBinding.recyclerWalletView.setAdapter(walletTheDetailAdapter);
        // Assumes at least one stored user row and treats the first one as the current user.
        UserTable userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        // Starts the first request from page 0, which also creates and clears mData.
        onRefresh();
    }

    @Override
    public void getWalletTheUserData(WalletTheDetailModel.WalletTheUserDetailModelItem walletTheUserDetailModelItem) {
        // Each header value is inserted into its own format string resource through String.format;
        // the other two lines follow the same pattern.
        String total = String.format(getResources().getString(R.string.total), String.valueOf(walletTheUserDetailModelItem.getTotal()));
        mViewDataBinding.tvTotal.setText(total);
        String totalIn = String.format(getResources().getString(R.string.total_in), String.valueOf(walletTheUserDetailModelItem.getTotalIn()));
        mViewDataBinding.tvIncome.setText(totalIn);
        String totalOut = String.format(getResources().getString(R.string.total_out), String.valueOf(walletTheUserDetailModelItem.getTotalOut()));
        mViewDataBinding.tvSpending.setText(totalOut);

    }

    @Override
    public void getWalletTheDetailListSuccess(ArrayList<WalletTheDetailModel.WalletTheDetailModelItem> walletDetailModelItemArrayList) {
        // The pull or load indicator is stopped before branching, so it ends whether or not the
        // page had items.
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.recyclerWalletView);
        // A non-empty page is appended, the whole accumulated list is handed to the adapter, and
        // load-more is re-enabled.
        if (!walletDetailModelItemArrayList.equals("") && walletDetailModelItemArrayList.size() > 0) {
            mViewDataBinding.llWalletDetailTitle.setVisibility(View.VISIBLE);
            mViewDataBinding.recyclerWalletView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            mData.addAll(walletDetailModelItemArrayList);
            walletTheDetailAdapter.setmLists(mData);
            mViewDataBinding.recyclerWalletView.setPushRefreshEnable(true);
        } else {
            // An empty first result switches to the no-data view. An empty later page only
            // disables load-more, because the earlier items stay on screen.
            if (mData.size() == 0) {
                mViewDataBinding.llWalletDetailTitle.setVisibility(View.GONE);
                noData();
            } else {
                mViewDataBinding.recyclerWalletView.setPushRefreshEnable(false);
            }

        }
    }

    @Override
    public void getWalletTheDetailListFailed(String msg) {
        // Puts the whole page into its error state. mData and mNextPage are left as they were, so
        // the page counter has already moved past the failed page.
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.recyclerWalletView);
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    /**
     * Called when the server reports no list. It hides the column titles and shows the same
     * fallback as an empty first page.
     */
    @Override
    public void getWalletNoList(WalletTheDetailModel walletTheDetailModel) {
        //显示没有数据界面
        mViewDataBinding.llWalletDetailTitle.setVisibility(View.GONE);
        noData();

    }

    @Override
    public void onRefresh() {
        // Lazily created, because the first refresh comes from initData.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        // The counter resets to 0 so that a refresh always starts again from the first page.
        mNextPage = 0;
        mvpPresenter.getWalletTheDetailList(mUserId, mNextPage++);
    }

    @Override
    public void onLoadMore() {
        // Requests the current index and advances it. For example, after one refresh and one
        // load-more, mNextPage is 2.
        mvpPresenter.getWalletTheDetailList(mUserId, mNextPage++);
    }


    /**
     * 设置无数据界面
     */
    private void noData() {
        // The no-data panel replaces the list, and the recycler is hidden a few lines below.
        llNoData.setVisibility(View.VISIBLE);
        // The retry text reruns onRefresh, which clears mData and requests page 0 again.
        tvNoDataAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mViewDataBinding.recyclerWalletView.setVisibility(View.GONE);
        lvNoData = (GridView) view.findViewById(R.id.lv_no_data);
        homeFragmentAdListParameterModelList = new ArrayList<>();

        // The adapter receives the list reference before the loop fills it, and the grid only gets
        // the adapter after the loop finishes.
        horizontalListViewAdapter = new HorizontalListViewAdapter(getContext(), homeFragmentAdListParameterModelList);
        // Each stored news row becomes a grid item. The id, type and product id are stored as text
        // and parsed with Integer.parseInt, which throws NumberFormatException on non-numeric
        // text.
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
                // Type 1 opens SearchDetailActivity with the product id (as a string) and the
                // title. Type 2 opens AdvertisingDetailActivity with the url. Any other type does
                // nothing on tap.
                if (1 == homeAdListModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf(homeAdListModel.getProductId()));
                    intent.putExtra("title", homeAdListModel.getTitle());
                    intent.setClass(mActivity, SearchDetailActivity.class);
                    startActivity(intent);
                } else if (2 == homeAdListModel.getType()){
                    Intent intent = new Intent();
                    intent.putExtra("url", homeAdListModel.getUrl());
                    intent.setClass(mActivity, AdvertisingDetailActivity.class);
                    startActivity(intent);
                }

            }
        });
        // The short toast appears every time the no-data view is built, including after a retry
        // that again finds nothing.
        Toast.makeText(mActivity,getResources().getString(R.string.no_data),Toast.LENGTH_SHORT).show();
    }

}
