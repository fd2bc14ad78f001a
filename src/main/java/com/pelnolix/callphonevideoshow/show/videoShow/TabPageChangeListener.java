/*
 * Only onPageSelected does any work: it writes the page into VideoTabsFragment.currentTab, while
 * scroll offsets and state changes are ignored.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.support.v4.view.ViewPager;

/**
 * 精彩页标签切换：记录当前标签索引
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final VideoTabsFragment fragment;

	TabPageChangeListener(VideoTabsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position)
	{
		// Runs for swipes and for page changes made in code alike.
		fragment.currentTab = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
