/*
 * Click handler that flips MyShow between fullscreen and portrait by passing the negated
 * fullscreen flag to setFullscreen.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

/**
 * 全屏组件点击后的监听器
 */
class MyShowFullscreenClickListener implements View.OnClickListener {

	final MyShow show;

	MyShowFullscreenClickListener(MyShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		show.setFullscreen(!show.fullscreen);
	}
}
