/*
 * Raises screen brightness one step, shows the brightness bar and moves the bar to match.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

/**
 * 亮度条上方的图标：增加亮度
 */
class BrightnessIconClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	BrightnessIconClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.increaseBrightness(BrightnessUtil.getBrightness(activity));
		activity.showBrightnessBar();
		// Reads brightness again after the change, so the bar shows the new value; for example,
		// 255 gives 100.
		activity.brightnessSeekBar.setProgress(BrightnessUtil.getBrightness(activity) * 100 / 255);
	}

}
