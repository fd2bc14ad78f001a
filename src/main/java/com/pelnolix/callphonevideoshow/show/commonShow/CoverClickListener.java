/*
 * Shows the control panel on a tap and schedules HideProgressTask to hide it again.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.os.Handler;
import android.view.View;

/**
 * 点击图片或gif后显示控制板块，3秒后隐藏
 */
class CoverClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	CoverClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.controlPanel.setVisibility(View.VISIBLE);
		// Each tap queues its own hide without cancelling earlier ones, so the panel hides 3 s
		// after the oldest pending tap.
		new Handler().postDelayed(new HideProgressTask(activity), 3000);
	}

}
