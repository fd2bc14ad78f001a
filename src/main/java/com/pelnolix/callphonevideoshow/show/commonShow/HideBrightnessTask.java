/*
 * Runnable posted to hide the brightness controls.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 隐藏亮度条和它的两个图标
 */
class HideBrightnessTask implements Runnable {
	
	final VideoEffectShowActivity activity;
	
	HideBrightnessTask(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses GONE rather than INVISIBLE, so the controls also give up their layout space.
		activity.brightnessSeekBar.setVisibility(View.GONE);
		activity.brightnessIcon.setVisibility(View.GONE);
		activity.brightnessDownIcon.setVisibility(View.GONE);
	}

}
