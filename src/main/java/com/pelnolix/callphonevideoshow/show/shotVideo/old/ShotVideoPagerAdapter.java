/*
 * Pager adapter for ShotVideoActivity. Page 0 is a VideoListFragment created with baseFragmentId,
 * and any other page is a new ShotOptionsFragment. Titles are taken from TITLES.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

class ShotVideoPagerAdapter extends FragmentPagerAdapter {

	final ShotVideoActivity activity;

	public ShotVideoPagerAdapter(ShotVideoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? VideoListFragment.newFragment(ShotVideoActivity.baseFragmentId + position)
				: new ShotOptionsFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are upper-cased before display; the Chinese title is unaffected and DIY stays
		// DIY.
		return ShotVideoActivity.TITLES[position].toUpperCase();
	}

	@Override
	public int getCount() {
		return ShotVideoActivity.TITLES.length;
	}
}
