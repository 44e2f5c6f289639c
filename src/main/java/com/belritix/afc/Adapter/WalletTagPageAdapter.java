/*
 * Pager adapter that serves fragments straight from a caller-supplied list, so page order and
 * count follow that list.
 */
package com.belritix.afc.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 钱包页的两个标签页：明细与核账
 */
public class WalletTagPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public WalletTagPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for this
        // position yet.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
