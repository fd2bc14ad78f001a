/*
 * Chooses, from the activity's canBuy flag, between buying the shown video and opening Recharge.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

/**
 * 购买对话框的按钮：秀豆足够时购买视频，不够时去充值
 */
class BuyClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	BuyClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canBuy) {
			// Request type 1 carries updateType=1, the user id from AppState.userInfo and the id
			// of AppState.currentVideo, so both must be set before the button is pressed.
			NetworkManager.request(1, "http://203.0.113.10/dong/consume.php",
					"updateType=1&userId=" + AppState.getInstance().userInfo.id + "&videoId="
					+ AppState.getInstance().currentVideo.id);
		} else {
			Intent intent = new Intent(activity, Recharge.class);
			activity.startActivity(intent);
		}
	}

}
