package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

/**
 * Switches to landscape, starts recording and swaps the landscape button for the landscape finish
 * icon.
 */
class LandscapeClickListener implements View.OnClickListener {
	final RecordAudioActivity activity;
	private final ImageView landscapeFinishIcon;

	LandscapeClickListener(RecordAudioActivity activity, ImageView landscapeFinishIcon) {
		this.activity = activity;
		this.landscapeFinishIcon = landscapeFinishIcon;
	}

	public void onClick(View view) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏
		activity.startRecording();
		activity.landscapeButton.setVisibility(View.GONE);
		landscapeFinishIcon.setVisibility(View.VISIBLE);
	}
}
