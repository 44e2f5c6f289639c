/*
 * Maps a dialog gravity and a direction (in or out) to an animation resource id. Bottom gravity
 * gets a slide and center gravity gets a fade. Every other gravity gets INVALID.
 */
package com.ok.mvp.publishlibaray.alertview;

import android.view.Gravity;

import com.ok.mvp.publishlibaray.R;

public class AlertAnimateUtil {

    /**
     * Returned when no animation matches the gravity.
     */
    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Any other gravity returns INVALID, so callers must check for it.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            default:
                return INVALID;
        }
    }
}
