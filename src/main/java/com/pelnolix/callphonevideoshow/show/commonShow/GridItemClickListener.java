/*
 * Opens a recommended video in a fresh video page in place of the current one.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;

/**
 * 点击推荐的视频：用它重新打开视频页面
 */
class GridItemClickListener implements View.OnClickListener {
	
	final VideoGridAdapter adapter;
	private final int position;
	
	GridItemClickListener(VideoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The chosen video reaches the new page through AppState.currentVideo, not the intent;
		// only the source place goes in an extra, so the new page keeps the same origin.
		AppState.getInstance().currentVideo = adapter.videos.get(position);
		Intent intent = new Intent(adapter.activity, VideoEffectShowActivity.class);
		intent.putExtra("fromPlace", adapter.activity.sourcePlace);
		adapter.activity.finish();
		adapter.activity.startActivity(intent);
	}

}
