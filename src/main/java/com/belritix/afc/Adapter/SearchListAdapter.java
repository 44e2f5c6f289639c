/*
 * Shows mixed search results in a RecyclerView. Each result carries a type code that decides both
 * its content line and the screen a tap opens. Type 1 shows a brand line and types 2 and 3 show a
 * formatted time; other types do not set the content view.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.belritix.afc.Mvp.Model.SearchParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.NewsDetailActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;

import java.util.List;

public class SearchListAdapter extends MultiItemBaseRecyclerAdapter<SearchParameterModel> {

    /**
     * No context is stored here; convert uses the base class's mContext for both resources and
     * navigation.
     */
    public SearchListAdapter(Context context, @NonNull List<SearchParameterModel> mList, MultiItemTypeSupport<SearchParameterModel> mMultiItemTypeSupport) {
        super(context, mList, mMultiItemTypeSupport);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchParameterModel searchParameterModel, int position) {

        holder.setText(R.id.tv_item_search_title, searchParameterModel.getTitle());

        switch (searchParameterModel.getType()){
            case 1 :
                // A null name is replaced by a fixed placeholder before formatting, so the brand
                // pattern always gets a non-null argument. An empty name is still used as it is;
                // for example, a name "X" formats the brand resource with "X".
                if (searchParameterModel.getName() == null){
                    String brand = String.format(mContext.getResources().getString(R.string.brand), "无");
                    holder.setText(R.id.tv_item_search_content, brand);
                } else {
                    String brand = String.format(mContext.getResources().getString(R.string.brand), searchParameterModel.getName());
                    holder.setText(R.id.tv_item_search_content, brand);
                }
                break;
            case 2 :
                // A null timestamp shows the R.string.not text instead of calling StrToYMDTM. Type
                // 3 repeats this same logic.
                if (searchParameterModel.getTimestamp() == null){
                    holder.setText(R.id.tv_item_search_content, mContext.getResources().getString(R.string.not));
                } else {
                    holder.setText(R.id.tv_item_search_content, Utils.StrToYMDTM(searchParameterModel.getTimestamp()));
                }
                break;
            case 3 :
                if (searchParameterModel.getTimestamp() == null){
                    holder.setText(R.id.tv_item_search_content, mContext.getResources().getString(R.string.not));
                } else {
                    holder.setText(R.id.tv_item_search_content, Utils.StrToYMDTM(searchParameterModel.getTimestamp()));
                }
                break;
            default:
                break;
        }

        // The image is set for every type, including types the switch ignores.
        holder.setCacheImage(R.id.iv_item_search, searchParameterModel.getPicUrl(), R.mipmap.icon_default);

        // The type is read again at click time from the captured item, so the tap route matches
        // the branch chosen when the row was bound.
        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Type 1 opens SearchDetailActivity with the id as a String. Type 2 opens
               // NewsDetailActivity with the url and title. Type 3 opens
               // AdvertisingDetailActivity with only the url. Other types do nothing.
               switch (searchParameterModel.getType()){
                   case 1 :
                       Intent intent = new Intent();
                       // The numeric id is converted to a String extra and sent together with the
                       // title.
                       intent.putExtra("id", String.valueOf(searchParameterModel.getId()));
                       intent.putExtra("title", searchParameterModel.getTitle());
                       intent.setClass(mContext, SearchDetailActivity.class);
                       mContext.startActivity(intent);
                       break;
                   case 2 :
                       Intent intent1 = new Intent();
                       intent1.putExtra("url", searchParameterModel.getUrl());
                       intent1.putExtra("title", searchParameterModel.getTitle());
                       intent1.setClass(mContext, NewsDetailActivity.class);
                       mContext.startActivity(intent1);
                       break;
                   case 3 :
                       Intent intent2 = new Intent();
                       intent2.putExtra("url", searchParameterModel.getUrl());
                       intent2.setClass(mContext, AdvertisingDetailActivity.class);
                       mContext.startActivity(intent2);
                       break;
                   default:
                       break;
               }
            }
        });

    }
}
