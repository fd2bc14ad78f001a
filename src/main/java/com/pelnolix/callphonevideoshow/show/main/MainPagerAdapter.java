package com.pelnolix.callphonevideoshow.show.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.viewpagerindicator.IconPagerAdapter;
import com.pelnolix.callphonevideoshow.show.videoShow.HomeFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoTabsFragment;

class MainPagerAdapter extends android.support.v4.app.s implements IconPagerAdapter {
	final MainActivity activity;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		VideoListFragment instance;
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
	public CharSequence c(int position) {
		position += 0;
		return MainActivity.TITLES[position % MainActivity.TITLES.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return MainActivity.TITLES.length;
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

}
