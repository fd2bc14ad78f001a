/*
 * Closes the search activity with a slide-out animation when a touch ends more than 500 pixels to
 * the right of where it began. Touch positions are tracked in the activity's fields. Every touch
 * event is consumed.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;

class SearchSwipeTouchListener implements View.OnTouchListener {
	final SearchActivity activity;
	
	SearchSwipeTouchListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.downX = event.getX();
            activity.downY = event.getY();
            // Seeding upX with downX makes a tap with no movement measure 0, so a stale upX left
            // over from an earlier gesture cannot trigger the close.
            activity.upX = activity.downX;
            break;
		case MotionEvent.ACTION_MOVE:
			activity.upX = event.getX();
            activity.upY = event.getY();
            break;
		case MotionEvent.ACTION_UP:
			// For example, a touch down at 100 with a last move at 650 gives 550 > 500 and closes
			// the activity. A leftward swipe gives a negative difference and does nothing.
			if (activity.upX - activity.downX > 500) {
                activity.finish();
            	activity.overridePendingTransition(R.anim.zoom_in, R.anim.slide_right_out);
            }
			break;
		default:
			break;
		}
		return true;
	}
}
