/*
 * Holds the views of the search list layout: a back container, a text input with a search text
 * view, a history block with a flow container, a result list and a no-data block. Each is looked
 * up once by id from the root.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_search_list.
 */
public class ActivitySearchListBinding extends LayoutBinding {
    /**
     * The back control is a LinearLayout container rather than an image, so clicks are attached to
     * the container.
     */
    public final LinearLayout llBack;
    public final EditText etInputMsg;
    public final TextView tvSearch;
    public final LinearLayout llSearchHistory;
    /**
     * Bound as a LinearLayout, so callers work with it through that type.
     */
    public final LinearLayout flowViewGroup;
    public final ListView lvSearch;
    public final LinearLayout noData;

    public ActivitySearchListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        llBack = (LinearLayout) root.findViewById(R.id.ll_back);
        etInputMsg = (EditText) root.findViewById(R.id.et_input_msg);
        tvSearch = (TextView) root.findViewById(R.id.tv_search);
        llSearchHistory = (LinearLayout) root.findViewById(R.id.ll_search_history);
        flowViewGroup = (LinearLayout) root.findViewById(R.id.flow_view_group);
        lvSearch = (ListView) root.findViewById(R.id.lv_search);
        noData = (LinearLayout) root.findViewById(R.id.no_data);
    }
}
