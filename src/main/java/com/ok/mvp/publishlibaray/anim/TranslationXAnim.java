/*
 * Moves a view horizontally by the animated value in pixels. The constructor registers this
 * instance as the animator's listener and passes only the end event on to an optional IAnimation.
 * Start, cancel and repeat events are ignored.
 */
package com.ok.mvp.publishlibaray.anim;

import android.animation.Animator;
import android.view.View;

public class TranslationXAnim extends BaseAnim implements Animator.AnimatorListener {

	/**
	 * Null until setIAnimation is called; the end event is then dropped.
	 */
	private IAnimation iAnimation;

	public TranslationXAnim(View target, int startValue, int endValue) {
		super(target, startValue, endValue);
		animator.addListener(this);
	}

	@Override
	protected void doAnim(int animatedValue) {
		target.setTranslationX(animatedValue);
	}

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
	 * This also runs after a cancel, because ValueAnimator reports an end after cancelling.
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
