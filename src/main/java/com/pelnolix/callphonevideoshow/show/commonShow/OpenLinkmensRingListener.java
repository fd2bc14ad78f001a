/*
 * Opens LinkmensRingActivity in video-setting mode with the id of AppState's current video,
 * launching it from the static VideoEffectShowActivity.instance rather than the stored activity.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.CardVideoListFragment;

class OpenLinkmensRingListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	OpenLinkmensRingListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(VideoEffectShowActivity.instance, LinkmensRingActivity.class);
		intent.putExtra(LinkmensRingActivity.SET_BY_TYPE_KEY, LinkmensRingActivity.MODE_SET_VIDEO);
		// The id is read at click time, so it reflects whichever video is current then.
		intent.putExtra(CardVideoListFragment.selectedVideoIdKey, AppState.getInstance().currentVideo.id);
		VideoEffectShowActivity.instance.startActivity(intent);
	}

}
