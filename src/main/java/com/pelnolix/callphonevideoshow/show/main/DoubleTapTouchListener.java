package com.pelnolix.callphonevideoshow.show.main;

import android.view.MotionEvent;
import android.view.View;

class DoubleTapTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	DoubleTapTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {

		// The second ACTION_DOWN within 1000 ms of the first counts as a double tap: downs at 5000
		// and 5700 ms fire, 5000 and 6200 do not. Either way, the counter and times reset after
		// the second press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.currentItem++;

			if (activity.currentItem == 1) {
				activity.startTime = System.currentTimeMillis();
			} else if (activity.currentItem == 2) {
				activity.pauseTime = System.currentTimeMillis();
				if (activity.pauseTime - activity.startTime < 1000) {
					// playState 0 sends the home list back to its top. Otherwise the show fragment
					// handles the double tap.
					if (activity.playState == 0) {
						activity.homeFragment.refreshCurrentPage();
					} else {
						activity.showFragment.refreshCurrentPage();
					}
				}
				activity.currentItem = 0;
				activity.startTime = 0;
				activity.pauseTime = 0;
			}

		}

		// Consumes every event, so this view receives the rest of each gesture.
		return true;
	}
}
