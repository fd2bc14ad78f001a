/*
 * Keeps the tab indicator's background and MainActivity.currentPage in step with the selected
 * ViewPager page; scroll progress and scroll state are ignored.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.pelnolix.callphonevideoshow.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	/**
	 * The indicator whose background is swapped, handed in by the caller.
	 */
	private final TabPageIndicator indicator;

	TabPageChangeListener(MainActivity activity,
						  TabPageIndicator tabPageIndicator) {
		this.activity = activity;
		this.indicator = tabPageIndicator;
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {

		// Page 0 gets show_1 and currentPage 0. Every other page gets show_2 and currentPage 1.
		// DoubleTapTouchListener reads currentPage.
		if (position == 0) {
			// View.setBackground needs API 16, which the NewApi suppression on this method covers.
			this.indicator.setBackground(activity.getResources().getDrawable(
					R.drawable.show_1));
			activity.currentPage = 0;
		} else {
			this.indicator.setBackground(activity.getResources().getDrawable(
					R.drawable.show_2));
			activity.currentPage = 1;
		}
	}

	/**
	 * No work while dragging; only the settled selection in onPageSelected matters.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
