package com.pelnolix.callphonevideoshow.show.main;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * Per-row view references for LocalGridAdapter, stored as the row view's tag.
 */
class VideoItemHolder {
	ImageView thumbnail;
	CheckBox checkBox;
	final LocalGridAdapter adapter;

	VideoItemHolder(LocalGridAdapter adapter) {
		this.adapter = adapter;
	}
}
