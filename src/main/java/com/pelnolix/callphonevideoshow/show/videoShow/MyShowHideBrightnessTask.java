/*
 * Delayed task, posted 2 seconds after showBrightnessControls, that hides MyShow's brightness seek
 * bar and both brightness icons again.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class MyShowHideBrightnessTask implements Runnable {

	final MyShow show;

	MyShowHideBrightnessTask(MyShow show) {
		this.show = show;
	}

	@Override
	public void run() {
		this.show.brightnessIconTop.setVisibility(View.GONE);
		this.show.brightnessIconBottom.setVisibility(View.GONE);
		this.show.brightnessSeekBar.setVisibility(View.GONE);
	}
}
