package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

/**
 * Tapping record ends recording and opens the draft video.
 */
class RecordClickListener implements View.OnClickListener {
	final RecordAudioActivity activity;

	RecordClickListener(RecordAudioActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.stopAndOpenDraft();
	}
}
