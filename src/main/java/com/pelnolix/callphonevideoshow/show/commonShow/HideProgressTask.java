/*
 * Hides the control panel with INVISIBLE; CoverClickListener posts it 3 s after a tap.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 隐藏播放器的进度条
 */
class HideProgressTask implements Runnable {
	
	final VideoEffectShowActivity activity;
	
	HideProgressTask(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.controlPanel.setVisibility(View.INVISIBLE);
	}

}
