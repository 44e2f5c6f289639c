/*
 * Looks up a button and a list view of fragment_home in the constructor; the binding sets no
 * listeners or adapters itself and only keeps references to the two views.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belritix.afc.R;

/**
 * Binding of layout/fragment_home.
 */
public class FragmentHomeBinding extends LayoutBinding {
    public final Button btSweep;
    public final ListView lvHomeLs;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btSweep = (Button) root.findViewById(R.id.bt_sweep);
        lvHomeLs = (ListView) root.findViewById(R.id.lv_home_ls);
    }
}
