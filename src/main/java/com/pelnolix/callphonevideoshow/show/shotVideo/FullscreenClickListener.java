package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

/**
 * Switches to landscape, shows the preview and swaps the landscape button for the fullscreen view.
 */
class FullscreenClickListener implements View.OnClickListener {
	final RecordAudioActivity activity;
	private final ImageView fullscreenView;

	FullscreenClickListener(RecordAudioActivity activity, ImageView fullscreenView) {
		this.activity = activity;
		this.fullscreenView = fullscreenView;
	}

	public void onClick(View view) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制横屏
		activity.showPreviewUI();
		activity.landscapeButton.setVisibility(View.GONE);
		fullscreenView.setVisibility(View.VISIBLE);
	}
}
