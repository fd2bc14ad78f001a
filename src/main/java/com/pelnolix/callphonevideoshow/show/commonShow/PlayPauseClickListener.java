/*
 * Toggles playback on the video page, choosing pause or resume from the activity's playing flag.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	PlayPauseClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.playing) {
			activity.pausePlayback();
		} else {
			activity.resumePlayback();
		}
	}

}
