/*
 * Callback receiving the clicked object and the position of the item.
 */
package com.ok.mvp.publishlibaray.alertview;

public interface OnItemClickListener {

    public void onItemClick(Object o, int position);
}
