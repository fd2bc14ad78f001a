/*
 * Serves the pages and titles of VideoTabsFragment's tabs. It reads that fragment's list and
 * tabTitles array on every call, so it reflects whatever loadTabs last built.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TabsPagerAdapter extends FragmentStatePagerAdapter {
    final VideoTabsFragment fragment;

    public TabsPagerAdapter(VideoTabsFragment videoTabsFragment, FragmentManager fm) {
        super(fm);
        this.fragment = videoTabsFragment;
    }


    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title is returned as null rather than as an empty string.
        return this.fragment.tabTitles[position] != null
                && !this.fragment.tabTitles[position].equals("") ? this.fragment.tabTitles[position]
                : null;
    }


    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

}
