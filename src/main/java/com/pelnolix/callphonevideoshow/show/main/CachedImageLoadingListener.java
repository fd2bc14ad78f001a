/*
 * Fades in an image the first time its URI finishes loading. Shown URIs are kept in one
 * process-wide list, so later loads of the same URI appear without the animation.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class CachedImageLoadingListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so every instance of this listener shares it, and loader threads
	 * can reach it at the same time.
	 */
	static final List<String> loadedImageUris = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips both the fade and the recording, so a URI that failed can still fade
		// in on a later success.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedImageUris.add(imageUri);
			}
		}
	}

}
