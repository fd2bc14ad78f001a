/*
 * Closes the LocalAndDiy activity it was built with when its view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class FinishLocalAndDiyClickListener implements View.OnClickListener {
	final LocalAndDiy activity;

	FinishLocalAndDiyClickListener(LocalAndDiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
