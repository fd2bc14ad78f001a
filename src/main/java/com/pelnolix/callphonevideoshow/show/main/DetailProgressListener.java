/*
 * Turns the loader's progress counts into a percentage on the row's progress bar. For example, 150
 * of 600 gives round(100.0 * 150 / 600) = 25.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class DetailProgressListener implements ImageLoadingProgressListener {
	final SpecialDetailAdapter adapter;
	
	private final ViewHolder holder;
	
	DetailProgressListener(SpecialDetailAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		this.holder.progressBar.setProgress(Math.round(100.0F * current / total));
	}
}
