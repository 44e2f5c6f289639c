/*
 * Holds the views of the collection list layout, a pull-to-load-more list and a linear layout,
 * each looked up by id once in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/activity_collection_list.
 */
public class ActivityCollectionListBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView ryvCollectionList;
    /**
     * Comes from the same root as the list, so one binding gives callers both the list and this
     * block.
     */
    public final LinearLayout noDataCollection;

    public ActivityCollectionListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ryvCollectionList = (PullLoadMoreRecyclerView) root.findViewById(R.id.ryv_collection_list);
        noDataCollection = (LinearLayout) root.findViewById(R.id.no_data_collection);
    }
}
