/*
 * Click listener for ShotOptionsFragment's first button; it keeps the fragment, but its onClick
 * does nothing.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {

	final ShotOptionsFragment fragment;

	FirstButtonClickListener(ShotOptionsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// 无操作
	}

}
