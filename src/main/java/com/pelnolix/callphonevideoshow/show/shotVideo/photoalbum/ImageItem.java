/*
 * One photo on disk with its folder, name and selection flag; its bitmap is decoded on first
 * request and kept.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

public class ImageItem implements Serializable {
	public String path;
	public boolean selected = false;
	public String folder;
	public Bitmap bitmap;
	public String name;

	public Bitmap getBitmap() {
		if (this.bitmap == null)
			try {
				this.bitmap = SelectedPhotos.decodeFile(this.path);
			} catch (IOException pE) {
				pE.printStackTrace();
			}
		return this.bitmap;
	}
}
