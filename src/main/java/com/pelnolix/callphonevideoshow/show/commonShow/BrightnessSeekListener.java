/*
 * Applies the brightness bar's position to the screen while it moves.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.widget.SeekBar;

import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final VideoEffectShowActivity activity;
	
	BrightnessSeekListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// 进度0-100换算为亮度0-255
		float temp = ((float)seekBar.getProgress())/100;
		// Example: progress 50 gives 0.5 * 255 = 127.5, rounded to 128; progress 100 gives 255 and
		// progress 0 gives 0.
		BrightnessUtil.setBrightness(activity, Math.round(255*temp));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
