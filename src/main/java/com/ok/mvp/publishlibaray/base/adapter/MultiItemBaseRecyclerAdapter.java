/*
 * Lets one adapter show rows with several layouts: getItemViewType asks the supplied
 * MultiItemTypeSupport for a type from the position and item, and RecyclerView passes that type
 * back into onCreateViewHolder, which maps it to a layout id through the same object.
 */
package com.ok.mvp.publishlibaray.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述：通用RecyclerView多类型item适配器
 */

public abstract class MultiItemBaseRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    public MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public interface MultiItemTypeSupport<T> {
        int getLayoutId(int itemType);

        int getItemViewType(int position, T t);
    }

    public MultiItemBaseRecyclerAdapter(Context context, @NonNull List<T> lists, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The -1 fills the parent's layout slot; it is never inflated, because onCreateViewHolder
        // is overridden.
        super(context, -1, lists);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mLists.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        return BaseViewHolder.get(mContext, layoutId, parent);
    }
}
