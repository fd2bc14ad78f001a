/*
 * Copies the page the ViewPager settles on into GalleryActivity.currentIndex; scroll progress and
 * scroll state changes are ignored.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.support.v4.view.ViewPager;

/**
 * Keeps GalleryActivity.currentIndex on the page shown, which DeletePhotoListener removes.
 */
class GalleryPageListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Runs for swipes and for page changes made in code alike.
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
