package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

/**
 * Tapping the landscape finish icon ends recording and opens the draft video.
 */
class LandscapeFinishClickListener implements View.OnClickListener {
	final RecordAudioActivity activity;

	LandscapeFinishClickListener(RecordAudioActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.stopAndOpenDraft();
	}
}
