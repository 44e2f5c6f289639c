/*
 * Looks up, once in the constructor, the views of the wallet month detail layout (a time label,
 * three total labels and a pull-to-refresh list) and keeps them in final fields; LayoutBinding
 * supplies the rest, so nothing is bound later.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/activity_wallet_month_detail.
 */
public class ActivityWalletMonthDetailBinding extends LayoutBinding {
    public final TextView tvWalletMonthTime;
    public final TextView tvWalletMonthTotal;
    public final TextView tvWalletMonthTotalIn;
    public final TextView tvWalletMonthTotalOut;
    public final PullLoadMoreRecyclerView recyclerWalletMonthView;

    public ActivityWalletMonthDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup searches the root and its descendants by id; if no view carries the id, the
        // field stays null and the cast does not fail.
        tvWalletMonthTime = (TextView) root.findViewById(R.id.tv_wallet_month_time);
        tvWalletMonthTotal = (TextView) root.findViewById(R.id.tv_wallet_month_total);
        tvWalletMonthTotalIn = (TextView) root.findViewById(R.id.tv_wallet_month_total_in);
        tvWalletMonthTotalOut = (TextView) root.findViewById(R.id.tv_wallet_month_total_out);
        recyclerWalletMonthView = (PullLoadMoreRecyclerView) root.findViewById(R.id.recycler_wallet_month_view);
    }
}
