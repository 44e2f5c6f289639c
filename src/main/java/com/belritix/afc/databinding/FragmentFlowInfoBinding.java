/*
 * Finds a map view, two text labels and a list in the root of fragment_flow_info and holds them as
 * final fields, with no bound variables.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.belritix.afc.R;

/**
 * Binding of layout/fragment_flow_info.
 */
public class FragmentFlowInfoBinding extends LayoutBinding {
    public final MapView map;
    public final TextView tvFlowTime;
    public final TextView tvFlowLocation;
    public final ListView lvFlow;

    public FragmentFlowInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast assumes the view with id map is a MapView; a view of another type there would
        // throw ClassCastException when the binding is built.
        map = (MapView) root.findViewById(R.id.map);
        tvFlowTime = (TextView) root.findViewById(R.id.tv_flow_time);
        tvFlowLocation = (TextView) root.findViewById(R.id.tv_flow_location);
        lvFlow = (ListView) root.findViewById(R.id.lv_flow);
    }
}
