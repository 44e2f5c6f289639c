/*
 * Gives typed access to the single pull-to-load-more list in the message detail layout, looked up
 * by id from the root when the binding is built.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/activity_message_detail_list.
 */
public class ActivityMessageDetailListBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView ryvMessageDetailList;

    public ActivityMessageDetailListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ryvMessageDetailList = (PullLoadMoreRecyclerView) root.findViewById(R.id.ryv_message_detail_list);
    }
}
