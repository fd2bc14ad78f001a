package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class MyShowControlsClickListener implements View.OnClickListener {

	final MyShow show;

	MyShowControlsClickListener(MyShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		// Every click posts a new 3-second hide task, and earlier tasks still fire.
		show.controlsLayout.setVisibility(View.VISIBLE);

		//3秒钟后执行一次	
		new Handler().postDelayed(new MyShowHideControlsTask(this), 3 * 1000);
	}
}
