/*
 * Lowers screen brightness one step, shows the brightness bar and moves the bar to match.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

/**
 * 亮度条下方的图标：降低亮度
 */
class BrightnessDownClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	BrightnessDownClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.decreaseBrightness(BrightnessUtil.getBrightness(activity));
		activity.showBrightnessBar();
		// Converts brightness 0-255 to the bar's 0-100 with integer division; for example, 128
		// gives 50.
		activity.brightnessSeekBar.setProgress(BrightnessUtil.getBrightness(activity) * 100 / 255);
	}

}
