/*
 * Fades a cover in only the first time each image URI finishes loading, so scrolling back to a
 * card that was already shown does not replay the 500 ms animation.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

	final CardVideoListFragment fragment;
	
	/**
	 * Loader callbacks may touch this from more than one thread, hence the synchronized list. It
	 * gains one entry per distinct URI and is not cleared here.
	 */
	final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
	
	FadeInImageListener(CardVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
