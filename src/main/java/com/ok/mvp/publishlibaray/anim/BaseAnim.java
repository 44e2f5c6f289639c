/*
 * Drives a subclass's doAnim with integers from startValue to endValue through one ValueAnimator
 * built in the constructor. start(duration) sets the duration and runs that animator. Subclasses
 * can add listeners to the protected animator.
 */
package com.ok.mvp.publishlibaray.anim;

import android.animation.ValueAnimator;
import android.view.View;

public abstract class BaseAnim {
    protected ValueAnimator animator = null;

    protected View target;

    public BaseAnim(final View target, int startValue, int endValue) {
        this.target = target;

        animator = ValueAnimator.ofInt(startValue, endValue);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Reads the field rather than the callback argument; here both refer to the same
                // animator.
                doAnim((Integer) animator.getAnimatedValue());
            }
        });

    }

    /**
     * Every call reuses the single animator made in the constructor.
     */
    public void start(int duration) {
        animator.setDuration(duration).start();
    }

    protected abstract void doAnim(int animatedValue);

}
