/*
 * Holds the search detail layout's header image, title and price text views and the content list,
 * each found by id from the root when constructed.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_search_detail.
 */
public class ActivitySearchDetailBinding extends LayoutBinding {
    public final ImageView ivSearchDetailTitle;
    public final TextView tvSearchDetailTitle;
    public final TextView tvSearchDetailPrice;
    /**
     * The content is a plain ListView, so callers fill it through an adapter rather than setting
     * text.
     */
    public final ListView lvSearchDetailContent;

    public ActivitySearchDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivSearchDetailTitle = (ImageView) root.findViewById(R.id.iv_search_detail_title);
        tvSearchDetailTitle = (TextView) root.findViewById(R.id.tv_search_detail_title);
        tvSearchDetailPrice = (TextView) root.findViewById(R.id.tv_search_detail_price);
        lvSearchDetailContent = (ListView) root.findViewById(R.id.lv_search_detail_content);
    }
}
