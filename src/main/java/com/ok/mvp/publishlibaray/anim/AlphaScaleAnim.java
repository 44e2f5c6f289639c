/*
 * Fades and scales a view together, reading BaseAnim's integer values as percentages. The
 * constructor registers this instance as the animator's listener, and only the end event is passed
 * on, to an optional IAnimation set through setIAnimation. Start, cancel and repeat events do
 * nothing.
 */
package com.ok.mvp.publishlibaray.anim;

import android.animation.Animator;
import android.view.View;

public class AlphaScaleAnim extends BaseAnim implements Animator.AnimatorListener {

    /**
     * Null until setIAnimation is called, in which case the end event is dropped.
     */
    private IAnimation iAnimation;

    public AlphaScaleAnim(View target, int startValue, int endValue) {
        super(target, startValue, endValue);
        animator.addListener(this);
    }

    @Override
    protected void doAnim(int animatedValue) {
        // Alpha and scale read animatedValue as a percentage, e.g. 100 gives 1.0 and 50 gives 0.5.
        target.setAlpha(animatedValue / 100f);
        target.setScaleX(animatedValue / 100f);
        target.setScaleY(animatedValue / 100f);
    }

    /**
     * Can be set before or after start, since the field is only read when the animation ends.
     */
    public void setIAnimation(IAnimation iAnimation) {
        this.iAnimation = iAnimation;
    }

    public interface IAnimation {
        void onAnimationEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * ValueAnimator also reports an end after a cancel, so the callback runs in that case too.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (iAnimation != null) {
            iAnimation.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
