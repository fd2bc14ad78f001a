/*
 * Seeks the activity's videoView when the user lets go of the seek bar; progress changes and the
 * start of a drag do nothing.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final VideoEffectShowActivity activity;
	
	ProgressSeekListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 松开拖动条时跳到对应的播放位置
		if (activity.videoView != null && activity.videoView.isPlaying()) {
			// Progress is read as a percentage of the duration: progress 25 on a 60000 ms video
			// seeks to 25 / 100 * 60000 = 15000 ms, and the 1.0f keeps 25 / 100 from truncating to
			// 0.
			activity.videoView.seekTo((int) (1.0f * seekBar.getProgress() / 100 * activity.videoView.getDuration()));
		}
	}

}
