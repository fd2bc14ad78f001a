/*
 * Handles the bind button by starting a new BindThread, so the blocking network calls in bindPhone
 * run off the UI thread.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class BindClickListener implements View.OnClickListener {
	
	final BindPhoneDialog dialog;
	
	BindClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		BindThread bindThread = new BindThread(this);
		bindThread.start();
	}

}
