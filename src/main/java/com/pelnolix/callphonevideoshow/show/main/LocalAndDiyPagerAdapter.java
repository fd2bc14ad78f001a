package com.pelnolix.callphonevideoshow.show.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.u_2;

class LocalAndDiyPagerAdapter extends u_2 {
	final LocalAndDiy activity;

	public LocalAndDiyPagerAdapter(LocalAndDiy activity, m fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		// Pages come straight from activity.fragments in list order.
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public CharSequence c(int position) {
		// titles needs an entry for each fragment. A null or empty title returns null, and an
		// index past its end throws ArrayIndexOutOfBoundsException.
		if(activity.titles[position] != null && !activity.titles[position].equals(""))
		return activity.titles[position];
		else{
			return null;
		}
	}
}
