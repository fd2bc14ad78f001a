/*
 * Caches a purchased-video row's title, time and price views for reuse by VideoListAdapter.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.TextView;

class VideoViewHolder {
	final VideoListAdapter adapter;
	TextView titleView;
	TextView timeView;
	TextView priceView;
	
	VideoViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
}
