/*
 * Binds fragment_splash, which exposes no views by id; only the root and the LayoutBinding
 * behaviour remain.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_splash.
 */
public class FragmentSplashBinding extends LayoutBinding {
    public FragmentSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
