/*
 * Links one step of the slider's hint-animation cycle: set on phoneAnimEnd, it starts
 * arrowAnimStart on leftView each time that animation ends.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.view.animation.Animation;

class ArrowDownLoopListener implements Animation.AnimationListener
	{
	final CallUpSliderRelativeLayout sliderRelativeLayout;

	ArrowDownLoopListener(CallUpSliderRelativeLayout sliderRelativeLayout)
	{
		this.sliderRelativeLayout = sliderRelativeLayout;
	}

	public void onAnimationEnd(Animation animation)
	{
		// The chain stops while animationsStopped is set; restartAnimations clears it again.
		if (!sliderRelativeLayout.animationsStopped)
			sliderRelativeLayout.leftView.startAnimation(sliderRelativeLayout.arrowAnimStart);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}
	}
