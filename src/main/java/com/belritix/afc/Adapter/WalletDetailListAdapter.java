/*
 * Renders wallet detail rows in a multi-item recycler adapter whose row layouts come from the
 * MultiItemTypeSupport passed in. convert maps the item's status code to a label and loads the
 * picture. It also fills the title, the formatted order number and the time. A click on the row
 * opens SweepDetailActivity, passing the item's codes under the extra "code".
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belritix.afc.Mvp.Model.WalletDetailModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.SweepDetailActivity;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.utils.GlideUtil;
import com.ok.mvp.publishlibaray.utils.StringUtil;

import java.util.List;

public class WalletDetailListAdapter extends MultiItemBaseRecyclerAdapter<WalletDetailModel.WalletDetailModelItem> {
    private Context mContext;
    /**
     * Status codes compared in convert. Each one selects a single string resource for
     * tv_wallet_status.
     */
    private final int OPEN_BOX = -1;
    private final int APPLY_FOR = 1;
    private final int INTO = 2;
    private final int OUT = 3;

    public WalletDetailListAdapter(Context context, @NonNull List<WalletDetailModel.WalletDetailModelItem> data, MultiItemTypeSupport<WalletDetailModel.WalletDetailModelItem> supportInterface) {
        super(context, data, supportInterface);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final WalletDetailModel.WalletDetailModelItem walletDetailModelItem, int position) {

        // A status outside these four leaves tv_wallet_status untouched, so a reused holder keeps
        // the label of the item it showed before.
        switch (walletDetailModelItem.getStatus()){
            case OPEN_BOX:
                holder.setText(R.id.tv_wallet_status,mContext.getResources().getString(R.string.goods_open));
                break;
            case APPLY_FOR:
                holder.setText(R.id.tv_wallet_status,mContext.getResources().getString(R.string.goods_apply_for));
                break;
            case INTO:
                holder.setText(R.id.tv_wallet_status,mContext.getResources().getString(R.string.goods_into));
                break;
            case OUT:
                holder.setText(R.id.tv_wallet_status,mContext.getResources().getString(R.string.goods_out));
                break;
        }
        GlideUtil.loadImg(mContext,walletDetailModelItem.getPicUrl(), ((ImageView) holder.getView(R.id.iv_wallet_picture)));
        holder.setText(R.id.tv_wallet_title,walletDetailModelItem.getTitle());
        // R.string.id_number is a format string that receives the order number. For example, order
        // 1001 is inserted at its placeholder.
        String idNumber = String.format(mContext.getResources().getString(R.string.id_number),walletDetailModelItem.getOrderNo());
        holder.setText(R.id.tv_wallet_id_number,idNumber);
        // The timestamp is turned into display text by StringUtil.formatLongTime.
        holder.setText(R.id.tv_wallet_time, StringUtil.formatLongTime(walletDetailModelItem.getTimestamp()));
        // The item is final, so the anonymous listener captures this row's item. Each bind sets a
        // listener for the item now being shown.
        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("code",walletDetailModelItem.getCodes());
                intent.setClass(mContext, SweepDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
