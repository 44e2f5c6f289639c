package com.ok.mvp.publishlibaray.anim;

import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * Shake animation: moves the target sideways by the animated value in pixels, swinging about
 * startValue as many cycles as counts sets through the CycleInterpolator.
 */
public class ShakeAnim extends BaseAnim {

	private int counts = 3;

	public ShakeAnim(View target, int startValue, int endValue) {
		super(target, startValue, endValue);
	}

	@Override
	protected void doAnim(int animatedValue) {
		target.setTranslationX(animatedValue);

		// The interpolator is set on every frame, so a new counts value applies from the next
		// frame.
		animator.setInterpolator(new CycleInterpolator(counts));
	}

	protected ShakeAnim setCounts(int counts) {
		this.counts = counts;
		return this;
	}
}
