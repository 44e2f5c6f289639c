/*
 * Binds each SearchParameterModel in the adapter's list to one row of a list view. A recycled
 * row's ViewHolder is reused, and only a new row is inflated. Each row gets the title, a content
 * line chosen by the model's type, and a picture loaded by Glide. The list and inflater come from
 * BaseMyAdapter.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belritix.afc.Mvp.Model.SearchParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;

import java.util.List;

public class SearchListViewAdapter extends BaseMyAdapter<SearchParameterModel> {
    /**
     * Kept for resource lookups and for Glide's load request.
     */
    private Context mContext;
    public SearchListViewAdapter(Context context, List<SearchParameterModel> mList) {
        super(context, mList);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // three views are looked up once. They are cached in a ViewHolder stored as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_list_search, null);
            holder.ivSearch = (ImageView) convertView.findViewById(R.id.iv_item_search);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_search_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_search_content);
            convertView.setTag(holder);
        } else {
            // A recycled row must have come from the branch above, because only that branch sets
            // the tag this cast reads.
            holder = (ViewHolder) convertView.getTag();
        }

        SearchParameterModel searchParameterModel = mList.get(position);
        holder.tvTitle.setText(searchParameterModel.getTitle());
        // Only types 1, 2 and 3 set tvContent. Any other type keeps whatever text the recycled row
        // showed last.
        switch (searchParameterModel.getType()){
            // Type 1 formats R.string.brand with the model's name, or with a fixed placeholder
            // when the name is null. For example, name "A" gives R.string.brand with "A" inserted.
            case 1:
                if(searchParameterModel.getName() == null){
                    String brand = String.format(mContext.getResources().getString(R.string.brand),"无");
                    holder.tvContent.setText(brand);
                }else{
                    String brand = String.format(mContext.getResources().getString(R.string.brand),searchParameterModel.getName());
                    holder.tvContent.setText(brand);
                }
                break;
            // Types 2 and 3 show the timestamp converted by Utils.StrToYMDTM, or the R.string.not
            // text when the timestamp is null.
            case 2:
                if(searchParameterModel.getTimestamp() == null){
                    holder.tvContent.setText(mContext.getResources().getString(R.string.not));
                }else {
                    holder.tvContent.setText(Utils.StrToYMDTM(searchParameterModel.getTimestamp()));
                }
                break;
            case 3:
                if(searchParameterModel.getTimestamp() == null){
                    holder.tvContent.setText(mContext.getResources().getString(R.string.not));
                }else {
                    holder.tvContent.setText(Utils.StrToYMDTM(searchParameterModel.getTimestamp()));
                }
                break;
        }
        // If the picture fails to load, icon_default is shown instead.
        Glide.with(mContext).load(searchParameterModel.getPicUrl()).error(R.mipmap.icon_default).into(holder.ivSearch);
        return convertView;
    }
    /**
     * Per-row cache of the three views, filled once at inflation and read on every reuse.
     */
    private static class ViewHolder {
        private ImageView ivSearch;
        private TextView tvTitle;
        private TextView tvContent;
    }
}
