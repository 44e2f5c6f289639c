/*
 * Keeps the pager and the bottom navigation bar of fragment_main, both found by id in the
 * constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.belritix.afc.R;

/**
 * Binding of layout/fragment_main.
 */
public class FragmentMainBinding extends LayoutBinding {
    public final ViewPager mainViewpager;
    public final BottomNavigationBar bottomNavigationBar;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The two views are independent here; nothing in this binding links a tab selection on the
        // bar to a page change.
        mainViewpager = (ViewPager) root.findViewById(R.id.main_viewpager);
        bottomNavigationBar = (BottomNavigationBar) root.findViewById(R.id.bottom_navigation_bar);
    }
}
