/*
 * Handles the back button on the video page, leaving landscape full screen before closing the
 * page.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	BackClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 全屏时先退出全屏，竖屏时关闭页面
		if (activity.isLandscape) {
			activity.setFullscreen(false);
		} else {
			activity.finish();
		}
	}

}
