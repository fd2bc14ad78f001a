package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class MyShowControlsClickListener implements View.OnClickListener {

	final MyShow show;
	private final Handler handler = new Handler();

	MyShowControlsClickListener(MyShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		// Every click restarts the 3-second hide: the task of an earlier click is removed.
		show.controlsLayout.setVisibility(View.VISIBLE);

		//3秒钟后执行一次	
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new MyShowHideControlsTask(this), 3 * 1000);
	}
}
