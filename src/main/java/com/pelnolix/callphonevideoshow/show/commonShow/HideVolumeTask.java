/*
 * Runnable that hides the volume bar and both its icons with GONE, removing them from the layout
 * until shown again.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 隐藏音量条和它的两个图标
 */
class HideVolumeTask implements Runnable {
	
	final VideoEffectShowActivity activity;
	
	HideVolumeTask(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.volumeSeekBar.setVisibility(View.GONE);
		activity.volumeIcon.setVisibility(View.GONE);
		activity.volumeUpIcon.setVisibility(View.GONE);
	}

}
