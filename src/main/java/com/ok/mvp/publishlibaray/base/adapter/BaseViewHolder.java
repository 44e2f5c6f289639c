/*
 * Row holder that finds child views by id once, caches them, and offers setters for text, colours,
 * images, listeners and visibility. Most setters return this so they can be chained inside an
 * adapter's convert; setSpannable and setNoScrollGridViewAdapter return nothing and end a chain.
 * The image setters and setFragment use mContext, which only the two-argument constructor and
 * get() set.
 */
package com.ok.mvp.publishlibaray.base.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ok.mvp.publishlibaray.R;
import com.ok.mvp.publishlibaray.base.BaseActivity;
import com.ok.mvp.publishlibaray.utils.GlideUtil;
import com.ok.mvp.publishlibaray.widget.NoScrollGridView;

import java.io.Serializable;

/**
 * ViewHolder的基类，用于操作View
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements Serializable {
    /**
     * Maps a view id to the child view found under itemView; getView fills it lazily, so rebinding
     * the same holder skips findViewById.
     */
    private SparseArray<View> mViews;
    private Context mContext;


    /**
     * Leaves mContext null, so don't follow it with image loading or setFragment.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    public BaseViewHolder(View itemView, Context context) {
        this(itemView);
        mContext = context;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; parent
     * is still passed so the layout params resolve against it.
     */
    public static BaseViewHolder get(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view, context);
    }


    @SuppressWarnings({"unchecked", "deprecation"})
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // On a cache miss the view is looked up under itemView and stored, so each id costs one
        // findViewById per holder.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: the caller's assignment type decides, and a mismatch throws
        // ClassCastException there.
        return (T) view;
    }

    public View getItemView(){
        return itemView;
    }

    public BaseViewHolder setOnItemclickListener(View.OnClickListener onItemClick) {
        itemView.setOnClickListener(onItemClick);
        return this;
    }

    public BaseViewHolder setOnTouchListener(View.OnTouchListener onItemTouch) {
        itemView.setOnTouchListener(onItemTouch);
        return this;
    }


    public BaseViewHolder setText(@IdRes int viewId, String content) {
        TextView viewTv = getView(viewId);
        viewTv.setText(content);
        return this;
    }


    public BaseViewHolder setTextStyle(@IdRes int viewId, boolean isReadStatus) {
        TextView viewTv = getView(viewId);
        TextPaint tp = viewTv.getPaint();
        // Toggles fake bold on the TextView's own paint instead of changing the typeface, so
        // passing false undoes it.
        tp.setFakeBoldText(isReadStatus);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }


    public BaseViewHolder setImgUrl(@IdRes int viewId, String imgUrl) {
        ImageView viewIv = getView(viewId);
        GlideUtil.loadImg(mContext, imgUrl, viewIv);
        return this;
    }

    public BaseViewHolder setNewsDetailImgUrl(@IdRes int viewId, String imgUrl) {
        ImageView viewIv = getView(viewId);
        // An empty or null URL loads the no-photo drawable directly; a URL that fails to load
        // falls back to the same drawable.
        if (!TextUtils.isEmpty(imgUrl)){
            Glide.with(mContext).load(imgUrl).crossFade().error(R.drawable.icon_news_nophoto_bg).into(viewIv);
        } else {
            Glide.with(mContext).load(R.drawable.icon_news_nophoto_bg).into(viewIv);
        }
        return this;
    }

    public BaseViewHolder setImgDrawable(@IdRes int viewId, @DrawableRes int drawable) {
        ImageView viewIv = getView(viewId);
        GlideUtil.loadImg(mContext, drawable, viewIv);
        return this;
    }
    public BaseViewHolder setRandImgUrl(@IdRes int viewId, String imgUrl) {
        ImageView viewIv = getView(viewId);
        GlideUtil.loadRandImg(mContext, imgUrl, viewIv);
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
    public BaseViewHolder setScaleType(@IdRes int viewId, ImageView.ScaleType scaleType) {
        ImageView view = getView(viewId);
        view.setScaleType(scaleType);
        return this;
    }

    public BaseViewHolder setFragment(@IdRes int layoutId, Fragment fragment) {
        ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction().replace(layoutId, fragment).commit();
        return this;
    }

    public BaseViewHolder setVisibility(@IdRes int viewId, int visible) {
        View view = getView(viewId);
        view.setVisibility(visible);
        return this;
    }

    public void setSpannable(int viewId, String text, TextView.BufferType bufferType) {
        TextView tv = getView(viewId);
        tv.setText(text, bufferType);
    }

    public void setNoScrollGridViewAdapter(int viewId, int num, BaseAdapter adapter) {
        // The id must refer to a NoScrollGridView; num becomes its column count.
        NoScrollGridView gridView = getView(viewId);
        gridView.setNumColumns(num);
        gridView.setAdapter(adapter);
    }

    public BaseViewHolder setBg(@IdRes int viewId, @DrawableRes int bg) {
        View viewTv = getView(viewId);
        viewTv.setBackgroundResource(bg);
        return this;
    }
    public BaseViewHolder setSrc(@IdRes int viewId,@DrawableRes int bg) {
        ImageView viewTv = getView(viewId);
        viewTv.setImageResource(bg);
        return this;
    }

    public BaseViewHolder setCacheImage(@IdRes int viewId,String img,int defaultImv){
        ImageView viewIv = getView(viewId);
        // Same empty check as setNewsDetailImgUrl, but with the caller's fallback drawable and
        // DiskCacheStrategy.ALL, which keeps both the source and the resized image in Glide's disk
        // cache.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(defaultImv).into(viewIv);
        } else {
            Glide.with(mContext).load(defaultImv).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewIv);
        }
        return this;
    }
}
