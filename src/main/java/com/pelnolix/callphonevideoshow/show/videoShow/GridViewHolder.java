/*
 * Caches the views of one grid cell (cover, check mark, download container with its round progress
 * bar, and badge) so VideoGridAdapter can bind recycled cells without lookups.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;

class GridViewHolder {

	final VideoGridAdapter adapter;
	
	ImageView checkMark;

	ImageView cover;
	
	RelativeLayout container;
	
	RoundProgressBar progressBar;
	ImageView badge;
	
	GridViewHolder(VideoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
