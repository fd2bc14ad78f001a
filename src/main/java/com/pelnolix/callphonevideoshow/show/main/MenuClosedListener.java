package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.view.View;

class MenuClosedListener implements com.jeremyfeinstein.slidingmenu.lib.h {
	final MainActivity activity;
	
	MenuClosedListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void a() {
		activity.panelLayout.setAlpha(1.0f);
		activity.homeIcon.setVisibility(View.VISIBLE);
	}
}
