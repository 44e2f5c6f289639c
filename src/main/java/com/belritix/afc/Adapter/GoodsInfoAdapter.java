/*
 * Shows GoodsInfoModel entries as name and value rows in a ListView. A row is inflated, and its
 * two TextViews cached in a ViewHolder tag, only when no recycled view is given; then the entry's
 * name and value are written into them.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritix.afc.Mvp.Model.GoodsInfoModel;
import com.belritix.afc.R;

import java.util.List;

public class GoodsInfoAdapter extends BaseMyAdapter<GoodsInfoModel> {


    public GoodsInfoAdapter(Context con, List<GoodsInfoModel> list) {
        super(con, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final GoodsInfoAdapter.ViewHolder viewHolder;

        // A supplied view is assumed to come from this adapter, because its tag is cast to this
        // ViewHolder without a check.
        if (view == null) {
            viewHolder = new GoodsInfoAdapter.ViewHolder();
            view = mInflater.inflate(R.layout.item_list_goods_info, null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_goods_info_name);
            viewHolder.tvValue= (TextView) view.findViewById(R.id.tv_goods_info_value);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GoodsInfoAdapter.ViewHolder) view.getTag();
        }

        final GoodsInfoModel goodsInfoModel = mList.get(position);

        viewHolder.tvName.setText(goodsInfoModel.getmGoodInfoName());
        viewHolder.tvValue.setText(goodsInfoModel.getmGoodInfoValue());

        return view;
    }

    private static class ViewHolder{

        private TextView tvName;
        private TextView tvValue;

    }
}
