/*
 * Closes the ResultLocal activity when the attached view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class LocalResultCloseListener implements View.OnClickListener {
	final ResultLocal activity;
	
	LocalResultCloseListener(ResultLocal activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
