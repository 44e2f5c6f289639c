/*
 * Holds the views of the sweep detail layout. These are a scroll view, a ConvenientBanner, the
 * product title and price, a collection control made of a container, an icon and a label, and a
 * radio group with a goods-info button. There are also a no-data block and a bottom bar with two
 * buttons. Each is found once by id from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belritix.afc.Convenientbanner.ConvenientBanner;
import com.belritix.afc.R;

/**
 * Binding of layout/activity_sweep_detail.
 */
public class ActivitySweepDetailBinding extends LayoutBinding {
    public final ScrollView sweepDetailScrollView;
    /**
     * The banner type comes from the app's own Convenientbanner package, the same package family
     * whose Holder interface ShufflingFigureImageHolderView implements.
     */
    public final ConvenientBanner sweepConvenientBanner;
    public final TextView tvSweepProductTitle;
    public final TextView tvSweepProductPrice;
    /**
     * The collection control is split into container, icon and label fields, so each part can be
     * reached on its own.
     */
    public final LinearLayout llSearchDetailCollection;
    public final ImageView ivSearchDetailCollection;
    public final TextView tvSearchDetailCollection;
    public final RadioGroup rgSweepDetail;
    /**
     * Only this one button of the radio group is bound, and any other buttons are reached through
     * the group.
     */
    public final RadioButton rbGoodsInfo;
    public final LinearLayout noDataSweepDetail;
    /**
     * The bottom bar container and its two buttons are bound separately, so the bar can be handled
     * as a whole apart from either button.
     */
    public final LinearLayout llBottomBut;
    public final Button btInputCode;
    public final Button btMineBuy;

    public ActivitySweepDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        sweepDetailScrollView = (ScrollView) root.findViewById(R.id.sweep_detail_scroll_view);
        sweepConvenientBanner = (ConvenientBanner) root.findViewById(R.id.sweep_convenient_banner);
        tvSweepProductTitle = (TextView) root.findViewById(R.id.tv_sweep_product_title);
        tvSweepProductPrice = (TextView) root.findViewById(R.id.tv_sweep_product_price);
        llSearchDetailCollection = (LinearLayout) root.findViewById(R.id.ll_search_detail_collection);
        ivSearchDetailCollection = (ImageView) root.findViewById(R.id.iv_search_detail_collection);
        tvSearchDetailCollection = (TextView) root.findViewById(R.id.tv_search_detail_collection);
        rgSweepDetail = (RadioGroup) root.findViewById(R.id.rg_sweep_detail);
        rbGoodsInfo = (RadioButton) root.findViewById(R.id.rb_goods_info);
        noDataSweepDetail = (LinearLayout) root.findViewById(R.id.no_data_sweep_detail);
        llBottomBut = (LinearLayout) root.findViewById(R.id.ll_bottom_but);
        btInputCode = (Button) root.findViewById(R.id.bt_input_code);
        btMineBuy = (Button) root.findViewById(R.id.bt_mine_buy);
    }
}
