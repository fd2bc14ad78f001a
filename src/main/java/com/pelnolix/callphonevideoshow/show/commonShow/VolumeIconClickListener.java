/*
 * Each tap lowers STREAM_MUSIC by one step through the activity's audioManager, then calls
 * showVolumeBar so the new level is shown.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.media.AudioManager;
import android.view.View;

/**
 * 音量条下方的图标：降低音量
 */
class VolumeIconClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	VolumeIconClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		activity.showVolumeBar();
	}

}
