/*
 * Confirm handler for LocalVideo: it assigns the chosen video to every passed-in contact, closes
 * the screen and broadcasts the select-finish action that LinkmensRingActivity registers for.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

class ConfirmSelectionListener implements View.OnClickListener {
	final LocalVideo localVideo;
	
	ConfirmSelectionListener(LocalVideo localVideo)
	{
		this.localVideo = localVideo;
	}
	
	@Override
	public void onClick(View v) {
		// Each contact gets one setLinkmenVideo call keyed by its number and one setVideo call
		// with the same video, so three contacts give three of each; videoIndex must point into
		// videoStore's list.
		for(int i = 0; i < localVideo.linkmens.size();++i){
			AppState.getInstance().setLinkmenVideo(AppState.getInstance().videoStore.getVideos().get(localVideo.videoIndex).id, localVideo.linkmens.get(i).mContactsNumber);
			AppState.getInstance().setVideo(false, AppState.getInstance().videoStore.getVideos().get(localVideo.videoIndex));
		}
		localVideo.finish();
		//通知选择完成
		Intent intent = new Intent();
		intent.setAction("com.zc.setFriendVideo.selectFinish");
		// Sent through MainActivity.instance, so that activity must be alive when this runs.
		MainActivity.instance.sendBroadcast(intent);
	}

}
