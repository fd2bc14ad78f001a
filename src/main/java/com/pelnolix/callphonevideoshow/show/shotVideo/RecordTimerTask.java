/*
 * Counts ticks on the Timer's thread and posts the display update to the UI thread each second,
 * passing itself so that update can reach count.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    final RecordAudioActivity activity;
    int count;

    RecordTimerTask(RecordAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        count++;
        activity.runOnUiThread(new RecordTimeUpdater(this));
    }
}
