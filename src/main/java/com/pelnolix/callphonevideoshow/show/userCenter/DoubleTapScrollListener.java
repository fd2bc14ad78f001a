/*
 * Detects two quick touches on the main layout and scrolls back to the top, keeping the tap count
 * and times in fields of LinkmensRingActivity.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.videoShow.MyScrollView;

class DoubleTapScrollListener implements View.OnTouchListener {
	final LinkmensRingActivity activity;
	private final MyScrollView scrollView;
	
	DoubleTapScrollListener(LinkmensRingActivity activity, MyScrollView scrollView){
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN counts as a tap, and returning false lets the view still handle the
		// event itself.
		if(event.getAction()== MotionEvent.ACTION_DOWN)	{
			activity.tapCount++;
			if (activity.tapCount == 1){
				activity.firstTapTime = System.currentTimeMillis();
			}else if (activity.tapCount == 2){
				activity.secondTapTime = System.currentTimeMillis();
				// Downs at 0 ms and 800 ms scroll up; downs at 0 and 1200 do not. Either way the
				// state resets, so the next tap starts a new pair.
				if (activity.secondTapTime - activity.firstTapTime < 1000) {
	                scrollView.fullScroll(MyScrollView.FOCUS_UP);
	            }
				//initial Status
				activity.tapCount = 0;
				activity.firstTapTime = 0;
				activity.secondTapTime = 0;
			}
		}
		return false;
	}
}
