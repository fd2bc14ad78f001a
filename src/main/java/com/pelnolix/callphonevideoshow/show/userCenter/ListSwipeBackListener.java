/*
 * Closes LinkmensRingActivity with a back animation when a touch on the contact list moves right
 * by more than 150 pixels, using the activity's shared downX and upX.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;

class ListSwipeBackListener implements View.OnTouchListener {
	final LinkmensRingActivity activity;

	ListSwipeBackListener(LinkmensRingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		// 当触屏开始时刻
		case MotionEvent.ACTION_DOWN:

			activity.downX = event.getX();
			activity.upX = activity.downX;
			break;

		// 当触屏移动时刻
		case MotionEvent.ACTION_MOVE:

			activity.upX = event.getX();
			break;

		// 当触屏离开屏幕时刻
		case MotionEvent.ACTION_UP:
			// Down at 40 and up at 200 gives 160 and closes; 40 to 180 gives 140 and does not.
			// Returning false leaves the event to the list, so it still scrolls.
			if ((activity.upX - activity.downX) > 150.0F) {
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_backleft,
						R.anim.out_to_backright);
			}
			break;
		}
		return false;
	}

}
