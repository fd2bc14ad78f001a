/*
 * One step of the hint-animation cycle: set on phoneAnimStart, it runs phoneAnimEnd on rightView
 * when that animation ends, unless animationsStopped is set.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.view.animation.Animation;

class PhoneToggleBackListener implements Animation.AnimationListener
	{
	final CallUpSliderRelativeLayout sliderRelativeLayout;

	PhoneToggleBackListener(CallUpSliderRelativeLayout sliderRelativeLayout)
	{
		this.sliderRelativeLayout = sliderRelativeLayout;
	}

	public void onAnimationEnd(Animation animation)
	{
		// stopAnimations sets this flag before clearing the views.
		if (!sliderRelativeLayout.animationsStopped)
			sliderRelativeLayout.rightView.startAnimation(sliderRelativeLayout.phoneAnimEnd);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}
	}
