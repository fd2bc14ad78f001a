/*
 * Restarts playback after the completion pause, resets the seek bar to 0 and starts a fresh
 * ProgressUpdateThread, as the last one stopped at the end of the video.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

class ReplayTask implements Runnable {
    final VideoCompletionListener completionListener;

    ReplayTask(VideoCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void run() {
        completionListener.activity.videoView.start();
        completionListener.activity.progressBar.setProgress(0);
        new ProgressUpdateThread(completionListener.activity).start();
    }
}
