/*
 * Supplies ViewPager pages as fragments and batches every add, attach and detach of one pager
 * update into a single FragmentTransaction. instantiateItem and destroyItem open the transaction
 * lazily and record changes; finishUpdate commits it at once and clears it, so the next update
 * starts a new one. A page that leaves is only detached, so findFragmentByTag finds it again and
 * reattaches it instead of calling getItem.
 */
package com.ok.mvp.publishlibaray.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 的 ViewPager 适配器，fragment 用 getTag(position) 作为 tag 保存，离开时只 detach
 */
public abstract class AppFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    public AppFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    //同一位置必须返回同一个 tag
    protected abstract String getTag(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String tag = getTag(position);
        // Lookup by tag is what lets a detached fragment, or one the FragmentManager restored, be
        // reused; a tag that changed for the same position would add a second fragment.
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
