/*
 * Supplies one banner page. createView inflates the page layout and keeps its image view, and
 * UpdateUI then loads the item's picture URL into that view. UpdateUI needs createView to have run
 * first on the same holder.
 */
package com.belritix.afc.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belritix.afc.Convenientbanner.holder.Holder;
import com.belritix.afc.Mvp.Model.HomeFragmentGeneralizeParameterModel;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

/**
 * 首页轮播图的一页
 */
public class ShufflingFigureImageHolderView implements Holder<HomeFragmentGeneralizeParameterModel> {
    /**
     * Set in createView and used by UpdateUI, so each holder serves exactly one page view.
     */
    private ImageView ivPicture;

    @Override
    public View createView(Context context) {
        View contentView = View.inflate(context, R.layout.item_list_shuffling_figure, null);
        ivPicture = (ImageView) contentView.findViewById(R.id.iv_picture);
        return contentView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeFragmentGeneralizeParameterModel data) {
        GlideUtil.loadImg(context, data.getPicUrl(), ivPicture);
    }
}
