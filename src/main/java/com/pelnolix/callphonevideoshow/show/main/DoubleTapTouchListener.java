/*
 * Detects a double tap from touch events, keeping the tap count and both tap times in
 * MainActivity's fields rather than its own, then asks the home or show fragment to refresh.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.MotionEvent;
import android.view.View;

class DoubleTapTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	DoubleTapTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only ACTION_DOWN counts, so moves and lifts never add taps.
			activity.tapCount++;

			if (activity.tapCount == 1) {
				activity.firstTapTime = System.currentTimeMillis();
			} else if (activity.tapCount == 2) {
				activity.secondTapTime = System.currentTimeMillis();
				// Example: taps at 5000 and 5800 ms differ by 800, so it refreshes, while 5000 and
				// 6200 differ by 1200 and do nothing.
				if (activity.secondTapTime - activity.firstTapTime < 1000) {
					// currentPage 0 scrolls the home list to the top. Otherwise the show fragment
					// handles the double tap.
					if (activity.currentPage == 0) {
						activity.homeFragment.refreshCurrentPage();
					} else {
						activity.showFragment.refreshCurrentPage();
					}
				}
				// Reset after every second tap, fast or slow, so the next tap always starts a new
				// pair.
				activity.tapCount = 0;
				activity.firstTapTime = 0;
				activity.secondTapTime = 0;
			}

		}

		// Returning true consumes every event, so the view gets no click from these touches.
		return true;
	}
}
