/*
 * Fills each monthly wallet entry row with the time, formatted by Utils.StrToYMDTM. A status label
 * and a signed, coloured amount are set only for status 1 or 2. The running total is shown last.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.belritix.afc.Mvp.Model.WalletMonthDetailModel;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;

import java.util.List;

public class WalletMonthDetailAdapter extends MultiItemBaseRecyclerAdapter<WalletMonthDetailModel.WalletMonthDetailModelItem> {
    public WalletMonthDetailAdapter(Context context, @NonNull List<WalletMonthDetailModel.WalletMonthDetailModelItem> data, MultiItemTypeSupport<WalletMonthDetailModel.WalletMonthDetailModelItem> supportInterface) {
        super(context, data, supportInterface);
        // mContext is the field inherited from MultiItemBaseRecyclerAdapter, since this class
        // declares none of its own.
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder holder, WalletMonthDetailModel.WalletMonthDetailModelItem walletMonthDetailModelItem, int position) {
        holder.setText(R.id.tv_item_wallet_month_time, Utils.StrToYMDTM(walletMonthDetailModelItem.getTimestamp()));
        // For example, status 1 with count 50 shows "+50" in green, and status 2 shows "-50" in
        // red. Any other status leaves the label, amount and colour as a reused holder last had
        // them.
        if(1 == walletMonthDetailModelItem.getStatus()){//1是收入 2是支出
            holder.setText(R.id.tv_item_wallet_month_status,"收入");
            holder.setText(R.id.tv_item_wallet_month_price_status,"+" + walletMonthDetailModelItem.getCount());
            holder.setTextColor(R.id.tv_item_wallet_month_price_status, Color.parseColor("#19BA3E"));
        }else if(2 == walletMonthDetailModelItem.getStatus()){//1是收入 2是支出
            holder.setText(R.id.tv_item_wallet_month_status,"支出");
            holder.setText(R.id.tv_item_wallet_month_price_status,"-" + walletMonthDetailModelItem.getCount());
            holder.setTextColor(R.id.tv_item_wallet_month_price_status, Color.parseColor("#D52626"));
        }
        // The total is shown as String.valueOf gives it, with no sign or colour.
        holder.setText(R.id.tv_item_wallet_month_price_total,String.valueOf(walletMonthDetailModelItem.getTotal()));
    }
}
