/*
 * Posted by showVolumeControls with a 2-second delay, it hides the volume seek bar and both volume
 * icons that that method made visible.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

/**
 * 在规定时间隐藏音量控制
 */
class MyShowHideVolumeTask implements Runnable {

	final MyShow show;

	MyShowHideVolumeTask(MyShow show) {
		this.show = show;
	}

	@Override
	public void run() {
		this.show.volumeSeekBar.setVisibility(View.GONE);
		this.show.volumeIconTop.setVisibility(View.GONE);
		this.show.volumeIconBottom.setVisibility(View.GONE);
	}
}
