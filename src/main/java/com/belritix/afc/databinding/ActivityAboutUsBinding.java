/*
 * Holds typed references to the about-us layout's web view and two text views. Each is looked up
 * once by id from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_about_us.
 */
public class ActivityAboutUsBinding extends LayoutBinding {
    /**
     * These fields are final and set only in the constructor, so an id missing from the root
     * leaves its field null.
     */
    public final WebView wbAboutUs;
    public final TextView tvVersion;
    public final TextView tvCopyright;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        wbAboutUs = (WebView) root.findViewById(R.id.wb_about_us);
        tvVersion = (TextView) root.findViewById(R.id.tv_version);
        tvCopyright = (TextView) root.findViewById(R.id.tv_copyright);
    }
}
