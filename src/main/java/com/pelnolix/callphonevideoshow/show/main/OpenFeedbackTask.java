/*
 * When run, opens CommonActivity with typeName "意见反馈" (feedback) from the fragment's activity,
 * looked up at run time after the post delay.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.show.commonShow.CommonActivity;

class OpenFeedbackTask implements Runnable {
	final MainFragment fragment;

	OpenFeedbackTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				CommonActivity.class);
		intent.putExtra("typeName", "意见反馈");
        fragment.getActivity().startActivity(intent);
	}
}
