/*
 * Gives typed access to the single web view in the advertising detail layout, found by id from the
 * root when the binding is built.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_advertising_detail.
 */
public class ActivityAdvertisingDetailBinding extends LayoutBinding {
    /**
     * Stays null if the root does not contain this id.
     */
    public final WebView webAdvertisingDetail;

    public ActivityAdvertisingDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        webAdvertisingDetail = (WebView) root.findViewById(R.id.web_advertising_detail);
    }
}
