/*
 * Base adapter for RecyclerViews whose rows all share one layout: every row is inflated into a
 * BaseViewHolder, and onBindViewHolder passes the holder, the item at that position and the
 * position to the subclass's convert. The list is held by reference, so setmLists and clear change
 * what is shown and then call notifyDataSetChanged.
 */
package com.ok.mvp.publishlibaray.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements Serializable {
    protected Context mContext;
    private int mLayoutRes;
    protected List<T> mLists;

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<T> lists) {
        mContext = context;
        mLayoutRes = layoutRes;
        mLists = lists;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(mContext, mLayoutRes, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mLists.get(position), position);

    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for an item.
        return mLists != null ? mLists.size() : 0;
    }

    public void setmLists(List<T> lists) {
        mLists = lists;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mLists != null) {
            // This empties the caller's own list, since the adapter holds the same reference.
            mLists.clear();
            notifyDataSetChanged();
        }
    }

}
