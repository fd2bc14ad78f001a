/*
 * Supplies the main screen's pager pages and tab titles. Page 0 is a home fragment and every other
 * position is a tab fragment. Each fragment that is created is also stored on MainActivity, so the
 * activity can reach it. The page count and titles both come from MainActivity.titles.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;
import com.pelnolix.callphonevideoshow.show.videoShow.HomeFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoTabsFragment;

class MainPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	final MainActivity activity;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		VideoListFragment instance;
		// FragmentPagerAdapter calls getItem only when its manager holds no fragment for the
		// position, so these activity fields are reassigned only when a page is newly created.
		if (position == 0) {
			activity.homeFragment = (HomeFragment) VideoListFragment.newFragment(0);
			instance = activity.homeFragment;
		}
		else {
			activity.showFragment = (VideoTabsFragment) VideoListFragment.newFragment(1);
			instance = activity.showFragment;
		}
		return instance;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the titles array; for example, with 2 titles, position
		// 3 reads titles[1].
		return MainActivity.titles[position % MainActivity.titles.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return MainActivity.titles.length;
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

}
