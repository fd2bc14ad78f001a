/*
 * Closes the hint-animation cycle: set on arrowAnimEnd, it starts phoneAnimStart on rightView when
 * that animation ends, so the loop begins again.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.view.animation.Animation;

class PhoneLoopListener implements Animation.AnimationListener
	{
	final CallUpSliderRelativeLayout sliderRelativeLayout;

	PhoneLoopListener(CallUpSliderRelativeLayout sliderRelativeLayout)
	{
		this.sliderRelativeLayout = sliderRelativeLayout;
	}

	public void onAnimationEnd(Animation animation)
	{
		// Skipped while animationsStopped is set, which ends the loop.
		if (!sliderRelativeLayout.animationsStopped)

			sliderRelativeLayout.rightView.startAnimation(sliderRelativeLayout.phoneAnimStart);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}
	}
