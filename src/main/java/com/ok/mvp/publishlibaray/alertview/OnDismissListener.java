/*
 * Callback receiving the dismissed object, typed only as Object.
 */
package com.ok.mvp.publishlibaray.alertview;

public interface OnDismissListener {

    public void onDismiss(Object o);
}
