/*
 * Serves LocalAndDiy's fragments list as ViewPager pages and its titles array as tab titles,
 * reading both from the activity on every call, so any change to them needs notifyDataSetChanged.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class LocalAndDiyPagerAdapter extends FragmentStatePagerAdapter {
	final LocalAndDiy activity;

	public LocalAndDiyPagerAdapter(LocalAndDiy activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null or empty title returns null, so that tab shows no text; titles must have at least
		// as many entries as fragments.
		if(activity.titles[position] != null && !activity.titles[position].equals(""))
		return activity.titles[position];
		else{
			return null;
		}
	}
}
