/*
 * One step of the hint-animation cycle: set on arrowAnimStart, it follows that animation with
 * arrowAnimEnd on the same leftView.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.view.animation.Animation;

class ArrowUpLoopListener implements Animation.AnimationListener
	{
	final CallUpSliderRelativeLayout sliderRelativeLayout;

	ArrowUpLoopListener(CallUpSliderRelativeLayout sliderRelativeLayout)
	{
		this.sliderRelativeLayout = sliderRelativeLayout;
	}

	public void onAnimationEnd(Animation animation)
	{
		// No follow-up once stopAnimations has set the flag.
		if (!sliderRelativeLayout.animationsStopped)
			sliderRelativeLayout.leftView.startAnimation(sliderRelativeLayout.arrowAnimEnd);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}
	}
