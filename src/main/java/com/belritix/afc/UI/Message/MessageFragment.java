/*
 * Lists the signed-in user's conversations page by page. When there are none, it shows a grid of
 * news items built from the local news table instead. initData loads the user id and calls
 * onRefresh; a refresh restarts at page 0, and load-more appends the next page through
 * getMessageListSuccess. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so a MessageEvent "1" (as MessageDetailActivity posts) reloads the list while the
 * fragment exists.
 */
package com.belritix.afc.UI.Message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.Adapter.HorizontalListViewAdapter;
import com.belritix.afc.Adapter.MessageListAdapter;
import com.belritix.afc.Common.MessageEvent;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.Mvp.Model.MessageRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Presenter.MessagePresenter;
import com.belritix.afc.Mvp.View.MessageView;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.databinding.FragmentMessageListBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends DataBindingFragment<MessagePresenter,FragmentMessageListBinding> implements MessageView, PullLoadMoreRecyclerView.PullLoadMoreListener ,View.OnClickListener{

    /**
     * Page index for getMessageAllList: 0 after each refresh, then raised by one on each
     * load-more.
     */
    private int nextpage = 0;
    private String mUserId;
    /**
     * Holds every page loaded so far, in order; only onRefresh clears it.
     */
    private ArrayList<MessageParameterModel> mData;
    private MessageListAdapter mAdapter;

    private LinearLayout llNoData;
    private GridView lvNoData;
    private List<HomeFragmentAdListParameterModel> homeFragmentAdListParameterModelList;
    private HorizontalListViewAdapter horizontalListViewAdapter;

    private TextView tvNoDataAgain;

    /**
     * Root of the inflated layout, kept so that noData can look up the news grid when it is
     * needed.
     */
    private View view;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; without this registration modifyMessage
        // would never be called.
        EventBus.getDefault().register(this);

    }

    @Override
    public View createSuccessView() {
        view = View.inflate(getContext(),R.layout.fragment_message_list,null);
        llNoData =  (LinearLayout)view.findViewById(R.id.no_data_message);
        tvNoDataAgain = (TextView)view.findViewById(R.id.tv_no_data_again);
        return view;
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.message));
        return true;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        UserTableDbManger userTableDbManger = new UserTableDbManger();
        // Assumes the user table has at least one row; if it is empty, this throws
        // IndexOutOfBoundsException.
        UserTable userTable = userTableDbManger.loadAll().get(0);
        mUserId = userTable.getUserId();

        mViewDataBinding.ryvMessageList.setLinearLayout();
        mViewDataBinding.ryvMessageList.setOnPullLoadMoreListener(this);
        // mData is still null here; onRefresh below creates it, and the adapter gets the list
        // through setmLists on each successful response.
        mAdapter = new MessageListAdapter(getContext(),mData,mvpPresenter.getMultiItemTypeSupport());
        mViewDataBinding.ryvMessageList.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if(null == mData ){
            mData = new ArrayList<MessageParameterModel>();
        }
        // Clearing before the request makes a refresh replace the loaded pages instead of adding
        // to them, and setting nextpage to 0 restarts paging.
        mData.clear();
        nextpage = 0;
        mvpPresenter.getMessageAllList(mUserId,nextpage);
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh (page 0) and two load-mores, the request is for page 2.
        nextpage ++;
        mvpPresenter.getMessageAllList(mUserId,nextpage);
    }

    @Override
    public void getMessageListSuccess(ArrayList<MessageParameterModel> messageRequestModels) {
            UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvMessageList);
            if (messageRequestModels.equals("") || messageRequestModels.size() <= 0) {
                    //没有数据
                    if (mData.size() == 0) {
                        noData();
                    } else {
                        mViewDataBinding.ryvMessageList.setIsLoadMore(false);
                    }
            } else {
                //有数据
                mData.addAll(messageRequestModels);
                llNoData.setVisibility(View.GONE);
                mViewDataBinding.ryvMessageList.setVisibility(View.VISIBLE);
                // Turns pull-down refresh back on whenever rows are shown, so the user can reload
                // from page 0.
                mViewDataBinding.ryvMessageList.setPushRefreshEnable(true);
                // Passes the whole list built so far, so the adapter shows every page loaded.
                mAdapter.setmLists(mData);
            }
    }

    @Override
    public void getMessageListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvMessageList);
        // A failure on any page, including a load-more, switches the whole fragment to the error
        // state.
        setPage(LoadPager.PageState.STATE_ERROR);
    }

    @Override
    public void getMessageNoList(MessageRequestModel messageRequestModel) {
        // The presenter's no-list result goes straight to the news grid, whatever mData holds.
        noData();
    }

    @Override
    public void getConsentOut(NullObjectModel nullObjectModel) {

    }

    @Override
    public void modifyMessageStatus(NullObjectModel nullObjectModel) {
        // Reloads only on a success code; any other code leaves the list as it is.
        if(nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS){
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyMessage(MessageEvent event){
        // Runs on the main thread. Only the event string "1" causes a reload; any other value is
        // ignored.
        if(event.getMessageEvent().equals("1")){
            onRefresh();
        }
    }

    @Override
    public void onErrorRefresh() {
        super.onErrorRefresh();
    }

    /**
     * Hides the conversation list and shows the empty panel with a retry link. Each call rebuilds
     * the news grid from every NewsTable row.
     */
    private void noData() {
        llNoData.setVisibility(View.VISIBLE);
        tvNoDataAgain.setOnClickListener(this);
        mViewDataBinding.ryvMessageList.setVisibility(View.GONE);
        lvNoData = (GridView)view.findViewById(R.id.lv_no_data);
        homeFragmentAdListParameterModelList = new ArrayList<>();
        horizontalListViewAdapter = new HorizontalListViewAdapter(getContext(),homeFragmentAdListParameterModelList);
        for(int i = 0; i<new NewsTableDaoDbManger().loadAll().size(); i++){
            NewsTable newsTable = new NewsTableDaoDbManger().loadAll().get(i);
            HomeFragmentAdListParameterModel homeFragmentAdListParameterModel = new HomeFragmentAdListParameterModel();
            // The news id, type and product id are stored as strings and must parse as integers;
            // otherwise NumberFormatException stops the grid from being built.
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
        lvNoData.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                HomeFragmentAdListParameterModel homeAdListModel = (HomeFragmentAdListParameterModel) parent.getAdapter().getItem(position);
                // Type 1 opens the search detail page with the product id as a string, type 2
                // opens the advertising page at the item's URL, and any other type does nothing.
                if(1 == homeAdListModel.getType()){
                    Intent intent = new Intent();
                    intent.putExtra("id",String.valueOf(homeAdListModel.getProductId()));
                    intent.putExtra("title",homeAdListModel.getTitle());
                    intent.setClass(getContext(), SearchDetailActivity.class);
                    startActivity(intent);
                }else if(2 == homeAdListModel.getType()){
                    Intent intent = new Intent();
                    intent.putExtra("url",homeAdListModel.getUrl());
                    intent.setClass(getContext(), AdvertisingDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Tells the user there is no data, even though the news grid is shown.
        Toast.makeText(getContext(), getResources().getString(R.string.no_data),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The retry link calls onRefresh, which starts again from page 0 with an empty list.
            case R.id.tv_no_data_again:
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
