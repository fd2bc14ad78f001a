/*
 * Applies each message sent by TimeUpdateThread: the message object becomes the position text, and
 * the seek bar moves to the played percentage.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class ProgressHandler extends Handler {
    final PreparedTimeListener listener;
    private final TextView timeView;

    ProgressHandler(PreparedTimeListener listener, TextView timeView) {
        this.listener = listener;
        this.timeView = timeView;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The loading bar is hidden as soon as playback has moved past zero.
        if (this.listener.activity.videoView.getCurrentPosition() > 0) {
            this.listener.activity.progressBar.setVisibility(View.GONE);
        }
        // An integer percent of the duration: 30000 ms played of 120000 gives 3000000 / 120000 =
        // 25.
        this.listener.activity.progressSeekBar
                .setProgress(this.listener.activity.videoView.getCurrentPosition() * 100
                        / this.listener.activity.videoView.getDuration());
        this.timeView.setText(String.valueOf(msg.obj));

    }
}
