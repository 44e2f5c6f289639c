/*
 * Wallet screen with two tabs, the wallet detail list and a second detail fragment, shown in a
 * view pager that a radio group drives. onCreate builds the child fragments once, initData
 * attaches them to the pager through the child fragment manager, and onCheckedChanged moves the
 * pager to the matching position.
 */
package com.belritix.afc.UI.Wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belritix.afc.Adapter.WalletTagPageAdapter;
import com.belritix.afc.Mvp.Presenter.WalletPresenter;
import com.belritix.afc.Mvp.View.WalletView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.FragmentWalletBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包页
 */
public class WalletFragment extends DataBindingFragment<WalletPresenter, FragmentWalletBinding> implements WalletView,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The list order sets the pager positions: index 0 is the wallet detail list and index 1 is
     * the second tab.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private WalletTagPageAdapter mWalletTagPageAdapter;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View createSuccessView() {
        return View.inflate(getContext(), R.layout.fragment_wallet, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the list is filled once per fragment instance, before initData
        // hands it to the adapter.
        mFragmentList.add(WalletDetailFragment.newInstance());
        mFragmentList.add(WalletTheDetailFragment.newInstance());
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(R.string.wallet);
        return true;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        mWalletTagPageAdapter = new WalletTagPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewDataBinding.viewPager.setAdapter(mWalletTagPageAdapter);
        // Checked before the listener is registered, so this default selection does not call
        // onCheckedChanged; the pager already starts at position 0.
        mViewDataBinding.rbDetail.setChecked(true);
        mViewDataBinding.rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other checked id leaves the pager where it is.
        switch (checkedId) {
            case R.id.rb_detail:
                mViewDataBinding.viewPager.setCurrentItem(0);
                break;
            case R.id.rb_the_detail:
                mViewDataBinding.viewPager.setCurrentItem(1);
                break;
        }
    }
}
