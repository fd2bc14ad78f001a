/*
 * When the sliding menu opens, dims the main panel to half opacity and hides the home icon.
 * MenuClosedListener reverses both.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenedListener implements SlidingMenu.OnOpenListener {
	final MainActivity activity;
	
	MenuOpenedListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    @SuppressLint("NewApi")
	public void onOpen() {
		activity.panelLayout.setAlpha(0.5f);
    	activity.homeIcon.setVisibility(View.GONE);
    }
}
