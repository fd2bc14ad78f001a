/*
 * At the end of playback fills the seek bar and, after 3000 ms, replays the video through
 * ReplayTask, which makes the draft loop.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.media.MediaPlayer;
import android.os.Handler;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final DraftVideoShowActivity activity;

    VideoCompletionListener(DraftVideoShowActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        activity.progressBar.setProgress(100);
        Handler handler = new Handler();
        handler.postDelayed(new ReplayTask(this), 3000);
    }
}
