/*
 * Caches one local-file cell's size, name and thumbnail views; the cell's tag holds it for reuse.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.widget.ImageView;
import android.widget.TextView;

class LocalFileHolder {
	final LocalFileAdapter outerAdapter;

	LocalFileHolder(final LocalFileAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	public TextView sizeView;
	public TextView nameView;
	public ImageView thumbnailView;
}
