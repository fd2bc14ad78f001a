/*
 * Turns two touch-downs within one second into a scroll-to-top of the activity's video fragment,
 * counting taps in the activity's own fields.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.videoShow.AbstractVideoShowFragment;

class DoubleTapListener implements View.OnTouchListener {
	
	final CommonVideoActivityHasRecommend activity;
	
	DoubleTapListener(CommonVideoActivityHasRecommend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.touchCount = this.activity.touchCount + 1;
			if (this.activity.touchCount == 1) {
				this.activity.firstTouchTime = System.currentTimeMillis();
			} else if(this.activity.touchCount == 2) {
				this.activity.secondTouchTime = System.currentTimeMillis();
				// Taps 700 ms apart scroll, while taps 1200 ms apart do not; in both cases the
				// counters reset, so the next touch starts a new pair.
				if(this.activity.secondTouchTime - this.activity.firstTouchTime < 1000){
					((AbstractVideoShowFragment)this.activity.videoFragment).scrollToTop();
				}
				this.activity.touchCount = 0;
				this.activity.firstTouchTime = 0;
				this.activity.secondTouchTime = 0;
			}
		}
		// Returning false leaves the touch to the view's normal handling.
		return false;
	}

}
