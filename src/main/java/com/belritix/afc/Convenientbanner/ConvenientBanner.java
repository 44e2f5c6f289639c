/*
 * Banner view that builds a ViewPager and a row of dot ImageViews in code, both inside this
 * FrameLayout. setPages installs an adapter that creates one page per data item through the holder
 * factory, setPageIndicator builds one dot per item and highlights the current page, and a
 * page-change listener keeps the dots in step with swipes and automatic turns. Auto-turning is one
 * self-reposting Runnable on a Handler, started by startTurning and cancelled by stopTurning.
 */
package com.belritix.afc.Convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belritix.afc.Convenientbanner.holder.CBViewHolderCreator;
import com.belritix.afc.Convenientbanner.holder.Holder;
import com.belritix.afc.Convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：ViewPager 加底部一排圆点，startTurning 后按间隔自动翻页
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Created with the view, so turningTask runs on the looper of the thread that constructed the
     * banner.
     */
    private final Handler handler = new Handler();
    private List<T> mDatas = new ArrayList<>();
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    /**
     * Delay in milliseconds between pages; startTurning sets it before the first post.
     */
    private long turningTime;

    /**
     * 翻到下一页，最后一页之后回到第一页
     */
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // Wraps around with the modulo: with 3 pages, index 2 moves to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            }
            // Reposts itself even with 0 or 1 page, so the loop only ends through stopTurning.
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        // 10dp converted to pixels; at density 2.0 this is 20px of padding on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference and the
        // adapter reads it live.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key object that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page gets a fresh holder and view, and the final position is captured so a
                // click reports that page's own index to the listener.
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Rebuilds the dots when ids were set earlier, so calling setPageIndicator before setPages
        // still ends with one dot per page.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * @param ids 两张圆点图：[0] 未选中，[1] 选中
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorLayout.removeAllViews();
        indicators.clear();
        // 3dp on each side, so neighbouring dots sit 6dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per current data item; with no pages, no dots are made and updateIndicator has
        // nothing to change.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(point, params);
            indicators.add(point);
        }
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The cast holds because the constructor added indicatorLayout with
        // FrameLayout.LayoutParams; any value other than the two side options centres the dots.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 开始自动翻页，间隔 time 毫秒
     */
    public void startTurning(long time) {
        // Cancels any pending task first, so repeated calls keep a single loop at the new interval
        // instead of stacking several.
        stopTurning();
        turningTime = time;
        handler.postDelayed(turningTask, time);
    }

    public void stopTurning() {
        handler.removeCallbacks(turningTask);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            // Every dot is reset on each call, so the previously selected dot goes back to the
            // unselected image; position 2 of 4 marks only the third dot.
            indicators.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }
}
