/*
 * Handles a tap on one card's cover with the same mode rules as item clicks, using the position
 * captured when the listener was made.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class CardThumbClickListener implements View.OnClickListener {

	final CardVideoAdapter adapter;
	private final int position;

	CardThumbClickListener(CardVideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Mode 3 is checked first. Mode 2 reaches the last branch, which passes the cover's parent
		// so that downloadOrSet can find that cell's status views.
		if (this.adapter.fragment.displayMode == 3) {
			this.adapter.fragment.setAsCard(this.position);
		} else if (this.adapter.fragment.displayMode != 2) {
			this.adapter.fragment.startVideoActivity(this.position);
		} else {
			// 封面铺满整格，点到的是封面：同点击列表项，设为来电视频
			this.adapter.fragment.downloadOrSet(this.position, (View) v.getParent());
		}
	}
}
