/*
 * Polls the draft video's position every 500 ms on a background thread and posts a message to
 * progressHandler, stopping once the position equals a nonzero duration or the thread is
 * interrupted.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.os.Message;

// 定时发送播放进度，播放到结尾时停止
class ProgressUpdateThread extends Thread {
    final DraftVideoShowActivity activity;

    ProgressUpdateThread(DraftVideoShowActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            int pos = 0;
            int total = 0;
            // If the video view throws while being read, the thread waits 500 ms and retries
            // without posting.
            try {
                pos = activity.videoView.getCurrentPosition();
                total = activity.videoView.getDuration();
            } catch (Exception e) {
                try {
                    Thread.sleep(500);
                    continue;
                } catch (Exception ex) {
                    continue;
                }
            }
            Message message = Message.obtain();
            message.obj = pos;
            activity.progressHandler.sendMessage(message);
            // A zero duration never ends the loop, so polling goes on.
            if (total != 0 && pos == total) {
                break;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets the while test end the loop.
                Thread.currentThread().interrupt();
            }
        }
    }

}
