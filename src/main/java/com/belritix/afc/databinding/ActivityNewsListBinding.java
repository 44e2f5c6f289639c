/*
 * Gives typed access to the single pull-to-load-more list in the news list layout, found once by
 * id from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/activity_news_list.
 */
public class ActivityNewsListBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView ryvList;

    public ActivityNewsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ryvList = (PullLoadMoreRecyclerView) root.findViewById(R.id.ryv_list);
    }
}
