/*
 * Gives typed access to the single web view in the news detail layout, found once by id from the
 * root.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_news_detail.
 */
public class ActivityNewsDetailBinding extends LayoutBinding {
    public final WebView webNewsDetail;

    public ActivityNewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        webNewsDetail = (WebView) root.findViewById(R.id.web_news_detail);
    }
}
