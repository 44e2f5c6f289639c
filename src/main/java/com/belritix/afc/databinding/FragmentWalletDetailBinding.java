/*
 * Keeps the single pull-to-refresh list of fragment_wallet_detail; its loading state lives in
 * PullLoadMoreRecyclerView and has to be cleared there with setPullLoadMoreCompleted after each
 * refresh or load.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Binding of layout/fragment_wallet_detail.
 */
public class FragmentWalletDetailBinding extends LayoutBinding {
    public final PullLoadMoreRecyclerView walletRecyclerView;

    public FragmentWalletDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        walletRecyclerView = (PullLoadMoreRecyclerView) root.findViewById(R.id.wallet_recycler_view);
    }
}
