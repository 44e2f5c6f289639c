/*
 * Shows HomeFragmentParameterModel news items in a RecyclerView. Each row has a title, a time from
 * Utils.StrToYMD, and a cached image given the default icon resource. Tapping a row opens
 * NewsDetailActivity with the item's url and title.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Home.NewsDetailActivity;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;

import java.util.List;

public class NewsListAdapter extends MultiItemBaseRecyclerAdapter<HomeFragmentParameterModel> {

    private Context mContext;

    /**
     * This class's own mContext field hides the base class field of the same name; the click
     * handler in convert launches through this one.
     */
    public NewsListAdapter(Context context, @NonNull List<HomeFragmentParameterModel> mList, MultiItemTypeSupport<HomeFragmentParameterModel> mMultiItemTypeSupport) {
        super(context, mList, mMultiItemTypeSupport);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeFragmentParameterModel homeFragmentParameterModel, int position) {
        holder.setText(R.id.tv_list_home_title, homeFragmentParameterModel.getTitle());
        holder.setText(R.id.tv_list_home_time, Utils.StrToYMD(homeFragmentParameterModel.getTimestamp()));
        holder.setCacheImage(R.id.iv_list_home, homeFragmentParameterModel.getPicUrl(), R.mipmap.icon_default);

        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Both extras are Strings taken straight from the model.
                intent.putExtra("url", homeFragmentParameterModel.getUrl());
                intent.putExtra("title", homeFragmentParameterModel.getTitle());
                intent.setClass(mContext, NewsDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

}
