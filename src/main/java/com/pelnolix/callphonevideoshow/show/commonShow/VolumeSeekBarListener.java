/*
 * Maps seek bar progress onto the music stream volume, scaled by the activity's maxVolume; flags 0
 * sets it without showing the system volume panel.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final VideoEffectShowActivity activity;
	
	VolumeSeekBarListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {	
		// Progress is treated as a percent: 50 with maxVolume 15 gives round(7.5) = 8.
		float temp = ((float)seekBar.getProgress())/100;
		int volume = Math.round((activity.maxVolume)*temp);
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
