package com.ok.mvp.publishlibaray.anim;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shake animation; counts sets how many cycles the CycleInterpolator runs.
 */
public class ShakeAnim extends BaseAnim {

	private int counts = 3;

	public ShakeAnim(View target, int startValue, int endValue) {
		super(target, startValue, endValue);
	}

	@Override
	protected void doAnim(int animatedValue) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);

		// The interpolator is set on every frame, so a new counts value applies from the next
		// frame.
		animator.setInterpolator(new CycleInterpolator(counts));
	}

	protected ShakeAnim setCounts(int counts) {
		this.counts = counts;
		return this;
	}
}
