package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread when BitmapCache has a bitmap for a view; args[0] is the path the load was
 * started for.
 */
public interface BitmapLoadCallback {
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args);
}
