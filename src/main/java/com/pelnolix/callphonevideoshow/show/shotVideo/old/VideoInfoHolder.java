/*
 * Caches a video-info cell's thumbnail view, stored in the cell's tag.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.widget.ImageView;

class VideoInfoHolder {
	final VideoInfoAdapter adapter;

	VideoInfoHolder(final VideoInfoAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView thumbnailView;
}
