/*
 * Runs on the UI thread after the storage scan: it swaps the loading view for the progress layout
 * and binds a new LocalGridAdapter over Local's video list.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class ScanDoneRunnable implements Runnable {
	final ScanStorageThread thread;

	ScanDoneRunnable(ScanStorageThread thread) {
		this.thread = thread;
	}

	public void run() {
		thread.activity.loadingLayout.setVisibility(View.GONE);

		thread.activity.progressLayout.setVisibility(View.VISIBLE);

		thread.activity.adapter = new LocalGridAdapter(thread.activity,
				thread.activity.videos, Local.activity);
		thread.activity.videoGrid.setAdapter(thread.activity.adapter);
		thread.activity.adapter.notifyDataSetChanged();

	}

}
