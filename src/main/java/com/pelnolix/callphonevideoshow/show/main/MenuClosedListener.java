/*
 * When the sliding menu closes, restores the main panel to full opacity and shows the home icon
 * again. This undoes what MenuOpenedListener does.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnCloseListener {
	final MainActivity activity;
	
	MenuClosedListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onClose() {
		activity.panelLayout.setAlpha(1.0f);
		activity.homeIcon.setVisibility(View.VISIBLE);
	}
}
