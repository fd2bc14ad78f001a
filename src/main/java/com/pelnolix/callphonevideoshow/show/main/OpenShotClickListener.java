/*
 * Each tap opens ShotActivity from the LocalAndDiy screen, and no extras are passed.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.videoShow.ShotActivity;

/**
 * DIY：打开拍摄视频/本地视频的选择界面
 */
class OpenShotClickListener implements View.OnClickListener {
	final LocalAndDiy activity;

	OpenShotClickListener(LocalAndDiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ShotActivity.class));
	}
}
