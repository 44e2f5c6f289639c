package com.ok.mvp.publishlibaray.alertview;

import com.ok.mvp.publishlibaray.R;

/**
 * Maps a gravity to a slide or fade resource for showing or hiding an alert.
 */
public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        // 80 and 17 match Gravity.BOTTOM and Gravity.CENTER. Any other gravity returns -1, the
        // INVALID value, so callers must check for it.
        switch (gravity) {
            case 80:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case 17:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            default:
                return -1;
        }
    }
}
