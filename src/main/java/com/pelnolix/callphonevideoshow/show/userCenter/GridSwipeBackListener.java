/*
 * Closes LinkmensRingActivity with a back animation when a touch on the video grid moves right by
 * more than 500 pixels, using the activity's shared downX and upX.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;

class GridSwipeBackListener implements View.OnTouchListener {
	final LinkmensRingActivity activity;
	
	GridSwipeBackListener (LinkmensRingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		// 当触屏开始时刻
		case MotionEvent.ACTION_DOWN:

			activity.downX = event.getX();
			// upX starts equal to downX, so a tap with no move measures 0 and never closes.
			activity.upX = activity.downX;
			break;

		// 当触屏移动时刻
		case MotionEvent.ACTION_MOVE:

			activity.upX = event.getX();
			break;

		// 当触屏离开屏幕时刻
		case MotionEvent.ACTION_UP:
			// Down at 100 and up at 700 gives 600 and closes; leftward moves give negative values
			// and never close.
			if ((activity.upX - activity.downX) > 500.0F) {
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_backleft,
						R.anim.out_to_backright);
			}
			break;
		}
		return false;
	}

}
