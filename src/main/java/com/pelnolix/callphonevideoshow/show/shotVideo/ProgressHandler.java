/*
 * Sets the playback seek bar to the percentage played each time ProgressUpdateThread posts a
 * message, reading position and duration from the video view.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.os.Handler;
import android.os.Message;

// 更新播放进度
class ProgressHandler extends Handler {
    final VideoPreparedListener preparedListener;

    ProgressHandler(VideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    /**
     * Integer math on milliseconds, for example 15000 played of 60000 gives 15000 * 100 / 60000 =
     * 25.
     */
    public void handleMessage(Message msg) {
        preparedListener.activity.progressBar.setProgress((preparedListener.activity.videoView.getCurrentPosition() * 100)
                / preparedListener.activity.videoView.getDuration());
    }
}
