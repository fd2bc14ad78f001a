/*
 * Closes the download activity when the attached view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final DownloadActivity activity;
	
	FinishClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
