/*
 * Each click asks the owning activity to enter or leave fullscreen, depending on its current
 * orientation flag.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 全屏按钮的监听器
 */
class FullscreenClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	FullscreenClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The negated landscape flag picks the request: portrait asks for fullscreen, and
		// landscape asks to leave it.
		activity.setFullscreen(!activity.isLandscape);
	}

}
