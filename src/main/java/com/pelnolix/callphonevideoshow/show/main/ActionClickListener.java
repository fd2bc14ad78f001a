/*
 * Forwards each click on its view to onActionClick() of the MainActivity it was built with.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onActionClick();
	}
}
