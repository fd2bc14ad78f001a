/*
 * When run, starts CommonVideoActivityHasRecommend with extra pageIndex 8, from the fragment's
 * activity as found when the delayed task runs.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;

class OpenRecommendTask implements Runnable {
	final MainFragment fragment;

	OpenRecommendTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				CommonVideoActivityHasRecommend.class);
		intent.putExtra("pageIndex", 8);
        fragment.getActivity().startActivity(intent);
	}
}
