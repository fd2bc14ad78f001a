/*
 * When playback ends, sets the activity's replaying flag to true and then pauses through
 * pausePlayback, in that order.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.media.MediaPlayer;

/**
 * 播放完毕：显示重播按钮，下次点击时从头播放
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final VideoEffectShowActivity activity;
	
	VideoCompletionListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.replaying = true;
		activity.pausePlayback();
	}

}
