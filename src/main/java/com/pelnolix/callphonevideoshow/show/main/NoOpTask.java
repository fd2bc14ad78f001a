/*
 * Runnable that keeps its fragment but does nothing when run.
 */
package com.pelnolix.callphonevideoshow.show.main;

class NoOpTask implements Runnable {
	final MainFragment fragment;

	NoOpTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		return;
	}
}
