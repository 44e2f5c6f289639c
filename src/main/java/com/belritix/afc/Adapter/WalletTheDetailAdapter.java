/*
 * Renders per-period wallet summaries. Each row shows the timestamp text, the total, and the
 * incoming and outgoing sums with signs added. A click opens WalletMonthDetailActivity with those
 * same values passed as the extras "time", "total_in", "total_out" and "total".
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.belritix.afc.Mvp.Model.WalletTheDetailModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Wallet.WalletMonthDetailActivity;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;

import java.util.List;

public class WalletTheDetailAdapter extends MultiItemBaseRecyclerAdapter<WalletTheDetailModel.WalletTheDetailModelItem>{
    private Context mContext;
    public WalletTheDetailAdapter(Context context, @NonNull List<WalletTheDetailModel.WalletTheDetailModelItem> data, MultiItemTypeSupport<WalletTheDetailModel.WalletTheDetailModelItem> supportInterface) {
        super(context, data, supportInterface);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WalletTheDetailModel.WalletTheDetailModelItem walletTheDetailModelItem, int position) {
        // The timestamp is shown as the getter returns it, without date formatting. It is also
        // passed on unchanged as the "time" extra.
        holder.setText(R.id.tv_wallet_time,walletTheDetailModelItem.getTimestamp());
        holder.setText(R.id.tv_wallet_total, String.valueOf(walletTheDetailModelItem.getTotal()));
        // The sign is prepended here. For example, totalIn 30 and totalOut 10 display as "+30" and
        // "-10".
        holder.setText(R.id.tv_wallet_total_in, "+" + walletTheDetailModelItem.getTotalIn());
        holder.setText(R.id.tv_wallet_total_out,"-" + walletTheDetailModelItem.getTotalOut());
        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("time",walletTheDetailModelItem.getTimestamp());
                // The totals are sent as strings through String.valueOf, so the receiving activity
                // must read these extras as strings.
                intent.putExtra("total_in",String.valueOf(walletTheDetailModelItem.getTotalIn()));
                intent.putExtra("total_out",String.valueOf(walletTheDetailModelItem.getTotalOut()));
                intent.putExtra("total",String.valueOf(walletTheDetailModelItem.getTotal()));
                intent.setClass(mContext, WalletMonthDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
