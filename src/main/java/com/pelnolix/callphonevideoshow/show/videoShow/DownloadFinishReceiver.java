/*
 * Takes the finished download's id from the string extra "id" and passes it to the local video
 * fragment as an int.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成的广播(com.zc.video.downFinish，DownloadHandler发出)：交给本地视频页移出下载队列并设为来电视频
 */
class DownloadFinishReceiver extends BroadcastReceiver {
	final LocalVideoListFragment fragment;

	DownloadFinishReceiver(LocalVideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing or non-numeric id makes parseInt throw NumberFormatException.
		fragment.deleteVideo(Integer.parseInt(intent.getStringExtra("id")));
	}
}
