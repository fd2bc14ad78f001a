/*
 * A background loop that formats the video position as minutes and seconds every 500 ms and sends
 * it to the activity's handler. It stops when the position reaches the duration or the thread is
 * interrupted.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Message;

class TimeUpdateThread extends Thread {
    final MyShow activity;

    TimeUpdateThread(MyShow showActivity) {
        super();
        this.activity = showActivity;
    }


    @Override
    public void run() {

        while (!Thread.currentThread().isInterrupted()) {
            if (this.activity.videoView.getCurrentPosition() != this.activity.videoView
                    .getDuration()) {
                int position = this.activity.videoView.getCurrentPosition();
                // 75000 ms gives "01:15"; minutes are not wrapped at 60.
                String time = String.format("%02d:%02d", position / 60000, position / 1000 % 60);
                Message msg = Message.obtain();
                msg.obj = time;
                this.activity.handler.sendMessage(msg);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                    // Sleep clears the interrupt flag, so it is set again here, letting the loop
                    // check end the thread.
                    Thread.currentThread().interrupt();
                }
            } else {
                break;
            }
        }

    }
}
