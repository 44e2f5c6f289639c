/*
 * Wraps fragment_message_list, whose only looked-up view is a PullLoadMoreRecyclerView; that
 * widget needs setLinearLayout before it scrolls, because its scroll listener casts the layout
 * manager to LinearLayoutManager.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/fragment_message_list.
 */
public class FragmentMessageListBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView ryvMessageList;

    public FragmentMessageListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ryvMessageList = (PullLoadMoreRecyclerView) root.findViewById(R.id.ryv_message_list);
    }
}
