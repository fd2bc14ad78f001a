/*
 * Click handler that finishes the SpaceImageDetailActivity it was created with, closing that
 * screen.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class SpaceImageCloseListener implements View.OnClickListener {
	
	final SpaceImageDetailActivity activity;
	
	SpaceImageCloseListener(SpaceImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
