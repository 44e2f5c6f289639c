/*
 * Renders HomeFragmentParameterModel items as ListView rows. Each row has an image loaded through
 * GlideUtil, a title, and a time string made by Utils.StrToYMD from the timestamp. Rows reuse a
 * ViewHolder stored in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

import java.util.List;

public class HomeFragmentAdapter extends BaseMyAdapter<HomeFragmentParameterModel> {

    /**
     * The Context handed to GlideUtil for each image load.
     */
    private Context mContext;

    private List<HomeFragmentParameterModel> homeFragmentParameterModelList;

    public HomeFragmentAdapter(Context content, List<HomeFragmentParameterModel> list){
        super(content, list);
        this.mContext = content;
        this.homeFragmentParameterModelList = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        if (view == null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_list_home, null);
            viewHolder.ivHome = (ImageView) view.findViewById(R.id.iv_list_home);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_list_home_title);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_list_home_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HomeFragmentParameterModel homeFragmentParameterModel = mList.get(position);
        // The image is requested on every bind, including for recycled rows, so each row asks for
        // the picture of the item it now shows.
        GlideUtil.loadImg(mContext, homeFragmentParameterModel.getPicUrl(), viewHolder.ivHome);
        viewHolder.tvTitle.setText(homeFragmentParameterModel.getTitle());
        String time = Utils.StrToYMD(homeFragmentParameterModel.getTimestamp());
        viewHolder.tvTime.setText(time);

        return view;
    }

    /**
     * Holds the three child views of one inflated row. The class is public, but its fields can
     * only be reached from within this adapter's top-level class.
     */
    public static class ViewHolder{

        private ImageView ivHome;
        private TextView tvTitle;
        private TextView tvTime;

    }

}
