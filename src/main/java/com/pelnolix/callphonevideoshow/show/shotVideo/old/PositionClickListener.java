/*
 * Click listener bound to one grid position; a tap passes the videoPath of the adapter's VideoInfo
 * at that position to the activity's openDraftVideo.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final VideoInfoAdapter adapter;
	private final int position;

	PositionClickListener(VideoInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	public void onClick(View view) {
		adapter.activity.openDraftVideo(adapter.videoInfos.get(position).videoPath, position);
	}
}
