/*
 * Holds the single list view of fragment_goods_info, found by id when the binding is built;
 * nothing else is added to LayoutBinding.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;

import com.belritix.afc.R;

/**
 * Binding of layout/fragment_goods_info.
 */
public class FragmentGoodsInfoBinding extends LayoutBinding {
    public final ListView lvGoodsInfo;

    public FragmentGoodsInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        lvGoodsInfo = (ListView) root.findViewById(R.id.lv_goods_info);
    }
}
