/*
 * Callback contract that receives only the integer position of a clicked item.
 */
package com.belritix.afc.Convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
