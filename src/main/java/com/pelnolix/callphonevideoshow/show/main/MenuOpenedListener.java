package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.view.View;

class MenuOpenedListener implements com.jeremyfeinstein.slidingmenu.lib.j {
	final MainActivity activity;
	
	MenuOpenedListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    @SuppressLint("NewApi")
	public void a() {
		activity.panelLayout.setAlpha(0.5f);
    	activity.homeIcon.setVisibility(View.GONE);
    }
}
