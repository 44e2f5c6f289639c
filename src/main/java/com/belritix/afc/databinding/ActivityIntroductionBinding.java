/*
 * Gives typed access to the single web view in the introduction layout, looked up by id once from
 * the root.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_introduction.
 */
public class ActivityIntroductionBinding extends LayoutBinding {
    public final WebView wbIntroduction;

    public ActivityIntroductionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        wbIntroduction = (WebView) root.findViewById(R.id.wb_introduction);
    }
}
