/*
 * Hosts the four main tabs in a ViewPager driven by a bottom navigation bar, and keeps an unread
 * badge on the information tab. It observes the EventBadgeItem singleton, and each update bumps an
 * in-memory counter shown on the badge. Selecting or reselecting the information tab hides the
 * badge, zeroes the counter and clears the stored message count. After the tabs are set up, it
 * registers the user id as the JPush alias through a Handler message. On a timeout, the alias
 * callback re-queues that message a minute later if the network is up.
 */
package com.belritix.afc.UI;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.belritix.afc.AFCApplication;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Presenter.MainFragmentPresenter;
import com.belritix.afc.ObserverUnit.EventBadgeItem;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.HomeFragment;
import com.belritix.afc.UI.Message.MessageFragment;
import com.belritix.afc.UI.Mine.MineFragment;
import com.belritix.afc.UI.Wallet.WalletFragment;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.databinding.FragmentMainBinding;
import com.ok.mvp.publishlibaray.base.AppFragmentPagerAdapter;
import com.ok.mvp.publishlibaray.base.BaseFragment;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class MainFragment extends DataBindingFragment<MainFragmentPresenter, FragmentMainBinding> implements BottomNavigationBar.OnTabSelectedListener, Observer {
    private static final int MSG_SET_ALIAS = 1001;
    private MainFragmentPagerAdapter adapter;
    //未读消息的数目

    private TextBadgeItem badgeItem;
    /**
     * Counts updates since the information tab was last opened; it lives only in memory and starts
     * at zero for each new fragment.
     */
    private int messageNumber;
    private UserTable userTable;
    private String mUserId;
    private String TAG = "MainFragment";

    /**
     * Bound to the thread that creates the fragment. msg.obj carries the alias, but the call reads
     * mUserId directly.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    //调用JPush API设置Alias
                    try {
                        // Both catch blocks only print the trace, so a call that throws leaves the
                        // alias unset and schedules no retry.
                        JPushInterface.setAlias(getActivity(), mUserId, mAliasCallback);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // 0 is success and 6002 is the timeout case; every other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;


                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (Utils.isConnected(getContext())) {
                        // Each 6002 result schedules one more try after 60,000 ms; without a
                        // network no retry is queued.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }
            Log.i(TAG, logs);
        }
    };
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void initData() {
        // Registers before the setup work so that posts arriving meanwhile are counted; onDestroy
        // unregisters.
        EventBadgeItem.getInstance().register(this);
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // The list order fixes the page positions 0–3, which must match the bottom bar items;
        // position 1 is the information tab checked in onTabSelected.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(MessageFragment.newInstance());
        fragmentList.add(WalletFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        adapter = new MainFragmentPagerAdapter(getActivity().getSupportFragmentManager(),fragmentList);

        mViewDataBinding.mainViewpager.setAdapter(adapter);
        mViewDataBinding.bottomNavigationBar.setTabSelectedListener(this);

        badgeItem = new TextBadgeItem()
                .setBackgroundColor(Color.RED)
                .setBorderWidth(2);

        // This row supplies the JPush alias and is also the row whose msgCount the tab handlers
        // clear and save.
        userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();

        badgeItem.hide();
        mViewDataBinding.bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mViewDataBinding.bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mViewDataBinding.bottomNavigationBar.setBarBackgroundColor(R.color.white);
        mViewDataBinding.bottomNavigationBar.setInActiveColor(R.color.unSelect_text);
        mViewDataBinding.bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.home_select_image, R.string.home).setActiveColorResource(R.color.select_text))
                .addItem(new BottomNavigationItem(R.drawable.information_select_image, R.string.information).setActiveColorResource(R.color.select_text)
                        .setBadgeItem(badgeItem))
                .addItem(new BottomNavigationItem(R.drawable.wallet_select_image, R.string.wallet).setActiveColorResource(R.color.select_text))
                .addItem(new BottomNavigationItem(R.drawable.mine_selected_image, R.string.mine).setActiveColorResource(R.color.select_text))
                .setFirstSelectedPosition(0)
                .initialise();
        setAlias();
    }
    @Override
    public View createSuccessView() {
        return View.inflate(getContext(), R.layout.fragment_main, null);
    }

    @Override
    public void onTabSelected(int position) {
        mViewDataBinding.mainViewpager.setCurrentItem(position,false);
        // Opening the information tab clears the badge, the counter and the stored msgCount, then
        // writes the row back.
        if (1 == position) {
            badgeItem.hide();
            userTable.setMsgCount("");
            messageNumber = 0;
            new UserTableDbManger().update(userTable);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {
        // Reselecting the information tab repeats the clearing from onTabSelected.
        if (1 == position) {
            badgeItem.hide();
            userTable.setMsgCount("");
            messageNumber = 0;
            new UserTableDbManger().update(userTable);

        }
    }
    @Override
    public void update(Observable o, Object arg) {
        // update runs on whatever thread posts, so the badge change is moved to the UI thread. The
        // argument is ignored; for example, three posts show "3".
        AFCApplication.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                messageNumber++;
                badgeItem.show();
                badgeItem.setText(messageNumber + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the singleton from calling into a destroyed fragment.
        EventBadgeItem.getInstance().unregister(this);
    }

    /**
     * Serves the fixed fragment list by position; getTag returns the index as text, for example
     * "2" for the wallet page.
     */
    private class MainFragmentPagerAdapter extends AppFragmentPagerAdapter {
        List<BaseFragment> list;

        private MainFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        protected String getTag(int position) {
            return position + "";
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Sends nothing when the user id is empty or fails Utils.isValidTagAndAlias; otherwise the
     * Handler makes the JPush call.
     */
    private void setAlias() {
        String alias = mUserId;
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        if (!Utils.isValidTagAndAlias(alias)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }
}
