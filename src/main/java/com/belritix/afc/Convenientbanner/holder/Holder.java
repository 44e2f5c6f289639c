/*
 * View holder contract: one method builds a View from a Context; the other updates it for a
 * position and data item.
 */
package com.belritix.afc.Convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /**
     * 创建一个View对象
     */
    View createView(Context context);

    /**
     * 更新UI
     */
    void UpdateUI(Context context, int position, T data);
}
