/*
 * Tracks one thumbnail load on its row's progress bar. The bar is reset to 0 and shown when the
 * load starts, and hidden when it completes or fails. DetailProgressListener fills the bar in
 * between.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DetailImageLoadingListener extends SimpleImageLoadingListener {
	final SpecialDetailAdapter adapter;
	
	private final ViewHolder holder;

	DetailImageLoadingListener(SpecialDetailAdapter adapter,
			ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		this.holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The bar is reset before it is shown, so a recycled row does not briefly show the
		// progress of the previous image.
		this.holder.progressBar.setProgress(0);
		this.holder.progressBar.setVisibility(View.VISIBLE);
	}
}
