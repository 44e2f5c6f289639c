/*
 * Supplies one image per HomeFragmentAdListParameterModel to a list-style view. It inflates the
 * footer item layout for each row and loads each picture URL through GlideUtil. Rows reuse a
 * ViewHolder kept in the view's tag.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

import java.util.List;

public class HorizontalListViewAdapter extends BaseMyAdapter<HomeFragmentAdListParameterModel> {

    private Context mContext;
    /**
     * This field hides the base class field of the same name. getView therefore inflates with the
     * inflater obtained from the system service in the constructor.
     */
    private LayoutInflater mInflater;
    private List<HomeFragmentAdListParameterModel> lists;

    public HorizontalListViewAdapter(Context context, List<HomeFragmentAdListParameterModel> list){
        super(context, list);
        this.mContext = context;
        this.lists = list;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;

        if (view == null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_list_home_footer, null);
            viewHolder.ivImage = (ImageView) view.findViewById(R.id.iv_item_home_footer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HomeFragmentAdListParameterModel homeFragmentAdListParameterModel = mList.get(position);

        // The load runs on every bind, so a reused row requests the current item's picture.
        GlideUtil.loadImg(mContext, homeFragmentAdListParameterModel.getPicUrl(), viewHolder.ivImage);

        return view;

    }

    private static class ViewHolder{

        private ImageView ivImage;

    }

}
