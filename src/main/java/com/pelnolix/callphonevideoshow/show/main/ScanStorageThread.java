/*
 * Scans external storage for videos into Local's list off the UI thread, then posts
 * ScanDoneRunnable to show them.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.os.Environment;

class ScanStorageThread extends Thread {
	final Local activity;

	ScanStorageThread(Local activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.scanFiles(activity.videos,
				Environment.getExternalStorageDirectory());
		activity.runOnUiThread(new ScanDoneRunnable(this));
	}
}
