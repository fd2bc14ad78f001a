package com.pelnolix.callphonevideoshow.show.main;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * Per-row view references for VideoListAdapter2, stored as the row view's tag.
 */
class VideoItemHolder {
	ImageView thumbnail;
	CheckBox checkBox;
	final VideoListAdapter2 adapter;

	VideoItemHolder(VideoListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
