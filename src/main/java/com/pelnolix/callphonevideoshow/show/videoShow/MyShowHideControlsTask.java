/*
 * Runnable posted 3 seconds after a tap on the gif view; it hides MyShow's controlsLayout through
 * the listener's show reference.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

// 延时隐藏控制板块
class MyShowHideControlsTask implements Runnable {

	final MyShowControlsClickListener clickListener;

	MyShowHideControlsTask(MyShowControlsClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.show.controlsLayout.setVisibility(View.GONE);
	}
}
