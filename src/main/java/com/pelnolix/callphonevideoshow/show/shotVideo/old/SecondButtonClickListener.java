/*
 * Click listener for ShotOptionsFragment's second button; it keeps the fragment, but its onClick
 * does nothing.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {

	final ShotOptionsFragment fragment;

	SecondButtonClickListener(ShotOptionsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// 无操作
	}

}
