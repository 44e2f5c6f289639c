/*
 * RecyclerView holder that keeps a row's generated data-binding object; the public constructor
 * inflates the layout through DataBindingUtil and hands it to the private one, which uses the
 * binding's root as the item view.
 */
package com.ok.mvp.publishlibaray.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseDBViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private B binding;
    private BaseDBViewHolder(ViewDataBinding binding){
        super(binding.getRoot());
        // The cast is unchecked, so the layout must generate binding class B or callers of
        // getBinding will fail.
        this.binding= (B) binding;
    }

    public BaseDBViewHolder(Context mContext, int mLayoutRes, ViewGroup parent) {
        this(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutRes, parent, false));
    }
    public B getBinding() {
        return binding;
    }

    public void setBinding(B binding) {
        this.binding = binding;
    }
}
