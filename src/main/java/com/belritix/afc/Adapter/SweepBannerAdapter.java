/*
 * Supplies the pages for the banner's Holder interface. createView inflates one page and keeps its
 * image view, then UpdateUI loads the model's picture into that view with GlideUtil.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belritix.afc.Convenientbanner.holder.Holder;
import com.belritix.afc.Mvp.Model.SweepBannerModel;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

public class SweepBannerAdapter implements Holder<SweepBannerModel>{
    /**
     * Set by createView and read by UpdateUI, so createView must run first on the same instance.
     */
    private ImageView ivPicture;
    @Override
    public View createView(Context context) {//插入的布局
        View contentView = View.inflate(context, R.layout.item_list_shuffling_figure, null);
        ivPicture = (ImageView) contentView.findViewById(R.id.iv_picture);
        return contentView;
    }

    @Override
    public void UpdateUI(Context context, int position, SweepBannerModel sweepBannerModel) {//绑定数据
        GlideUtil.loadImg(context, sweepBannerModel.getPicUrl(), ivPicture);
    }
}
