/*
 * Runnable posted by MainFragment that starts the LocalAndDiy screen from whatever activity hosts
 * the fragment when it runs.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

class OpenLocalAndDiyTask implements Runnable {
	final MainFragment fragment;

	OpenLocalAndDiyTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Explicit intent to LocalAndDiy, started through fragment.getActivity().
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LocalAndDiy.class);
        fragment.getActivity().startActivity(intent);
	}
}
