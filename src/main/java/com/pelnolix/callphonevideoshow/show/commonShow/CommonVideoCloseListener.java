/*
 * Click handler that finishes the activity held in the static CommonVideoActivity.instance, not
 * the activity passed to its constructor.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class CommonVideoCloseListener implements View.OnClickListener {
	
	final CommonVideoActivity activity;
	
	CommonVideoCloseListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonVideoActivity.instance.finish();
	}

}
