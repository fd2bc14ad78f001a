/*
 * Caches one row's thumbnail, title and progress bar for SpecialDetailAdapter, with a link to that
 * adapter.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
	ImageView thumbnail;
	TextView titleText;
	ProgressBar progressBar;
	final SpecialDetailAdapter owner;

	ViewHolder(SpecialDetailAdapter owner) {
		this.owner = owner;
	}
}
