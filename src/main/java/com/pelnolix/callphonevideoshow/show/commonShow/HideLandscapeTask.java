/*
 * Hides the landscape bar and control panel with INVISIBLE, which keeps their space in the layout
 * so nothing shifts.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 全屏模式中隐藏播放控件
 */
class HideLandscapeTask implements Runnable {
	
	final VideoEffectShowActivity activity;
	
	HideLandscapeTask(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.landscapeBar.setVisibility(View.INVISIBLE);
		activity.controlPanel.setVisibility(View.INVISIBLE);
	}

}
