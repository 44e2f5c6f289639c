package com.ok.mvp.publishlibaray.listener;

import android.support.v4.view.ViewPager;

/**
 * 描述：Viewpager 滑动监听
 */

public abstract class WtOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        // 当前选中的viewpager的位置
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the scroll state changes value :
        // SCROLL_STATE_IDLE,SCROLL_STATE_DRAGGING,SCROLL_STATE_SETTLING
    }
}
