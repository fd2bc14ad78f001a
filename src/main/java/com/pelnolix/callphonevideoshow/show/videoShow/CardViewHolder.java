/*
 * Holds the cover image of one card cell so a recycled cell skips the view lookup.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.ImageView;

class CardViewHolder {

	public ImageView cover;
	final CardVideoAdapter adapter;
	
	CardViewHolder(CardVideoAdapter adapter) {
		this.adapter = adapter;
	}
}
