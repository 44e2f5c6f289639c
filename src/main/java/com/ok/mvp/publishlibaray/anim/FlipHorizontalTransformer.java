/*
 * Pager transform that spins each page about its vertical center line and shrinks it with its
 * distance from center. Only pages within half a page of center stay visible.
 */
package com.ok.mvp.publishlibaray.anim;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FlipHorizontalTransformer implements ViewPager.PageTransformer
{

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void transformPage(View view, float position)
	{
		// Position 0.25 gives 45 degrees of rotation; beyond ±0.5 the rotation passes 90 degrees
		// and alpha drops to 0.
		float rotation = 180 * position;
		// Cancels the pager's sideways scroll, so all pages turn in place.
		view.setTranslationX(view.getWidth() * -position);
		view.setAlpha(rotation > 90.0f || rotation < -90.0f ? 0 : 1);
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(rotation);

		if (position > -0.5f && position < 0.5f)
		{
			view.setVisibility(View.VISIBLE);
		}
		else
		{
			view.setVisibility(View.INVISIBLE);
		}
		// Position 0.3 or -0.3 both give a scale of 0.7.
		if (position > 0)
		{
			view.setScaleY(1 - position);
			view.setScaleX(1 - position);
		}
		else
		{
			view.setScaleY(1 + position);
			view.setScaleX(1 + position);
		}
	}
}
