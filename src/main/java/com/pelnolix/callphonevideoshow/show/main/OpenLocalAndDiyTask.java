package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

class OpenLocalAndDiyTask implements Runnable {
	final MainFragment fragment;

	OpenLocalAndDiyTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Explicit intent to LocalAndDiy, started through fragment.b().
		Intent intent = new Intent();
		intent.setClass(fragment.b(), LocalAndDiy.class);
        fragment.b().startActivity(intent);
	}
}
