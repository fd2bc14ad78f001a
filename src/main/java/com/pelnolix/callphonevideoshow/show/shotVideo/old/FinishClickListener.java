/*
 * Click listener that finishes the ShotLocalVideoActivity it holds when its view is tapped.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ShotLocalVideoActivity activity;

	FinishClickListener(ShotLocalVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

}
