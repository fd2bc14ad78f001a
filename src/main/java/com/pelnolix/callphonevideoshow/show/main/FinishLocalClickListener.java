/*
 * Closes the Local activity it was built with when its view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class FinishLocalClickListener implements View.OnClickListener {
	final Local activity;

	FinishLocalClickListener(Local activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
