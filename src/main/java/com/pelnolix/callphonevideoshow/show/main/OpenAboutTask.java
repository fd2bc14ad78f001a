/*
 * When run, opens CommonActivity with typeName "关于" (About) from the fragment's activity, looked
 * up at run time after the post delay.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.show.commonShow.CommonActivity;

class OpenAboutTask implements Runnable {
	final MainFragment fragment;

	OpenAboutTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				CommonActivity.class);
		intent.putExtra("typeName", "关于");
        fragment.getActivity().startActivity(intent);
	}
}
