/*
 * Click handler that calls setDefaultMode(true) on its VideoEffectShowActivity; what that mode
 * does is decided in the activity.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class VideoEffectClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	VideoEffectClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setDefaultMode(true);
	}

}
