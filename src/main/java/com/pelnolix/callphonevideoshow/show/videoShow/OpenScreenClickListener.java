/*
 * Starts the same stored Intent from the given activity on every tap; the intent is built once,
 * when the listener is made.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 打开一个页面：我的视频页中的来电秀、名片、下载列表入口，来电秀和名片页中的视频列表入口
 */
public class OpenScreenClickListener implements View.OnClickListener {
	final Activity activity;
	private final Intent intent;

	public OpenScreenClickListener(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(intent);
	}
}
