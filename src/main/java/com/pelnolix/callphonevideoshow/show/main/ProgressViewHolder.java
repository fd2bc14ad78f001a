/*
 * Holds one row's progress ring, cover, check and play icons for DownloadAdapter, with a link to
 * that adapter.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;

class ProgressViewHolder {
	RoundProgressBar progressBar;
	ImageView coverImage;
	ImageView checkIcon;
	ImageView playIcon;
	final DownloadAdapter owner;

	ProgressViewHolder(DownloadAdapter owner) {
		this.owner = owner;
	}
}
