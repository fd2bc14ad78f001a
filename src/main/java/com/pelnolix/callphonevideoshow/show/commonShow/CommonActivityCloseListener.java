/*
 * Click handler that finishes the CommonActivity it was created with, closing that screen.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class CommonActivityCloseListener implements View.OnClickListener {
	
	final CommonActivity activity;
	
	CommonActivityCloseListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
