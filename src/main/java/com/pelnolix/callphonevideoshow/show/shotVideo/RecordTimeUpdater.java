/*
 * Runnable that shows elapsed recording time as mm:ss in the activity's hint view, read from the
 * owning RecordTimerTask's count in seconds, and stops recording and opens the draft once count
 * reaches 60.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

//录制时更新计时
class RecordTimeUpdater implements Runnable {

	final RecordTimerTask owner;

	RecordTimeUpdater(final RecordTimerTask owner) {
		this.owner = owner;
	}

	public void run() {

		if (owner.count < 60) {
			if (owner.count < 10) {
				owner.activity.hintView.setText("00:0" + owner.count);
			} else {
				owner.activity.hintView.setText("00:" + owner.count);
			}
		} else {
			// From 60 seconds on, recording is stopped before the time is drawn; for example a
			// count of 75 shows as 01:15.
			owner.activity.stopAndOpenDraft();
			if (owner.count / 60 < 10) {
				if (owner.count % 60 < 10) {
					owner.activity.hintView.setText("0" + owner.count / 60
							+ ":0" + (owner.count % 60));
				} else {
					owner.activity.hintView.setText("0" + owner.count / 60
							+ ":" + owner.count % 60);
				}
			} else {
				if (owner.count % 60 < 10) {
					owner.activity.hintView.setText((owner.count / 60) + ":0"
							+ owner.count % 60);
				} else {
					owner.activity.hintView.setText((owner.count / 60) + ":"
							+ owner.count % 60);
				}
			}
		}

	}

}
