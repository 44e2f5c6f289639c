/*
 * Binds collection entries into a RecyclerView through the shared multi-item base adapter. Each
 * row shows a title, a formatted price, a time formatted by Utils.StrToYMDTM and a cached image,
 * and tapping a row opens SweepDetailActivity for that entry. The row layout is chosen by the
 * MultiItemTypeSupport passed to the base class.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.belritix.afc.Mvp.Model.CollectionListModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.SweepDetailActivity;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;

import java.util.List;

public class CollectionAdapter extends MultiItemBaseRecyclerAdapter<CollectionListModel.CollectionListModelItem> {

    /**
     * The list and the type support go straight to the base adapter. The mContext used in convert
     * is the base class's field, since this class declares none.
     */
    public CollectionAdapter(Context context, @NonNull List<CollectionListModel.CollectionListModelItem> mList, MultiItemTypeSupport<CollectionListModel.CollectionListModelItem> mMultiItemTypeSupport) {
        super(context, mList, mMultiItemTypeSupport);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CollectionListModel.CollectionListModelItem collectionListModelItem, int position) {
        holder.setText(R.id.tv_collection_item_title, collectionListModelItem.getTitle());
        // The price string resource is used as a format pattern, with the entry's price
        // substituted by String.format, so the resource must hold a matching placeholder.
        String price = String.format(mContext.getResources().getString(R.string.price), collectionListModelItem.getPrice());
        holder.setText(R.id.tv_collection_item_price, price);
        holder.setText(R.id.tv_collection_item_time, Utils.StrToYMDTM(collectionListModelItem.getTime()));
        holder.setCacheImage(R.id.iv_collection_image, collectionListModelItem.getPicUrl(), R.mipmap.icon_default);
        // The anonymous listener captures the entry parameter, which is why that parameter is
        // declared final.
        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The detail screen gets only the entry's code, under the "code" extra.
                intent.putExtra("code", collectionListModelItem.getCode());
                intent.setClass(mContext, SweepDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
