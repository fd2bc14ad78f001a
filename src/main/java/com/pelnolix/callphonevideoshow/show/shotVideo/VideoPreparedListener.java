/*
 * Once the video is ready, creates the activity's progressHandler and then starts
 * ProgressUpdateThread.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final DraftVideoShowActivity activity;

    VideoPreparedListener(DraftVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.getVideoWidth();
        // Must come before the thread starts, because the thread posts to
        // activity.progressHandler.
        activity.progressHandler = new ProgressHandler(this);
        new ProgressUpdateThread(activity).start();
    }
}
