/*
 * Handler that refreshes the playback UI on each message: it hides the loading bar once playback
 * is past position 0, sets the seek bar to a whole percentage and shows msg.obj as the time text.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlaybackProgressHandler extends Handler {
    final VideoPreparedListener owner;

    PlaybackProgressHandler(VideoPreparedListener listener) {
        this.owner = listener;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.owner.owner.videoView.getCurrentPosition() > 0) {
            this.owner.owner.loadingBar.setVisibility(View.GONE);
        }
        // Integer percentage, e.g. 15000 ms into 60000 ms gives 1500000 / 60000 = 25.
        this.owner.owner.progressSeekBar.setProgress((this.owner.owner.videoView.getCurrentPosition() * 100) / this.owner.owner.videoView.getDuration());
        this.owner.owner.timeText.setText(String.valueOf(msg.obj));
    }
}
