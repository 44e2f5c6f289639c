/*
 * Finds a pull-to-refresh list, three total labels and a title row in fragment_wallet_the_detail
 * and stores them as final fields.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/fragment_wallet_the_detail.
 */
public class FragmentWalletTheDetailBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView recyclerWalletView;
    public final TextView tvTotal;
    public final TextView tvIncome;
    public final TextView tvSpending;
    public final LinearLayout llWalletDetailTitle;

    public FragmentWalletTheDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The title row is typed as LinearLayout, so the layout must declare that id on a
        // LinearLayout or a subclass; otherwise the cast throws at construction.
        recyclerWalletView = (PullLoadMoreRecyclerView) root.findViewById(R.id.recycler_wallet_view);
        tvTotal = (TextView) root.findViewById(R.id.tv_total);
        tvIncome = (TextView) root.findViewById(R.id.tv_income);
        tvSpending = (TextView) root.findViewById(R.id.tv_spending);
        llWalletDetailTitle = (LinearLayout) root.findViewById(R.id.ll_wallet_detail_title);
    }
}
