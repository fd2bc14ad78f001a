/*
 * In landscape, a tap calls setFullscreen(false) on the activity; in portrait the tap is ignored.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	TitleClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 横屏顶部栏的标题：点击回到竖屏
		if (activity.isLandscape) {
			activity.setFullscreen(false);
		}
	}

}
