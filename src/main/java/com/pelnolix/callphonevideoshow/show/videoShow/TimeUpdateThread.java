package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Message;

import java.text.SimpleDateFormat;

class TimeUpdateThread extends Thread {
    final MyShow activity;

    TimeUpdateThread(MyShow showActivity) {
        super();
        this.activity = showActivity;
    }


    @Override
    public void run() {

        // Posts the position every 500 ms. Stops when the position equals the duration, or on
        // interrupt.
        while (!Thread.currentThread().isInterrupted()) {
            if (this.activity.videoView.getCurrentPosition() != this.activity.videoView
                    .getDuration()) {
                String p1 = new SimpleDateFormat("mm:ss")
                        .format(this.activity.videoView.getCurrentPosition());
                Message msg = Message.obtain();
                msg.obj = p1;
                this.activity.handler.sendMessage(msg);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                    // Restores the interrupt flag so the loop condition ends the thread.
                    Thread.currentThread().interrupt();
                }
            } else {
                break;
            }
        }

    }
}
