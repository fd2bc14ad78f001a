/*
 * Caches a special row's title and image views, so recycled rows skip lookups.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.ImageView;
import android.widget.TextView;

class SpecialViewHolder {
	public TextView titleView;
	public ImageView imageView;
	final SpecialAdapter adapter;
	
	SpecialViewHolder(SpecialAdapter adapter) {
		this.adapter = adapter;
	}
}
