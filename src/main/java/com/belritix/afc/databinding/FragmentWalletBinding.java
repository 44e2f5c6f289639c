/*
 * Holds the pager, one radio button and the radio group of fragment_wallet, all found by id when
 * the binding is constructed.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belritix.afc.R;

/**
 * Binding of layout/fragment_wallet.
 */
public class FragmentWalletBinding extends LayoutBinding {
    public final ViewPager viewPager;
    public final RadioButton rbDetail;
    public final RadioGroup rgs;

    public FragmentWalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        // Only one button of the group gets a field; the other buttons can still be reached
        // through rgs, for example by its checked id.
        rbDetail = (RadioButton) root.findViewById(R.id.rb_detail);
        rgs = (RadioGroup) root.findViewById(R.id.rgs);
    }
}
