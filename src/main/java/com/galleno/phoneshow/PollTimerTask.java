/*
 * Timer task that calls the service's checkShowVideo on each tick and ignores its result;
 * CallStateListener runs it every 100 ms.
 */
package com.galleno.phoneshow;

import java.util.TimerTask;

/**
 * 提供的轮询任务
 */
class PollTimerTask extends TimerTask {

    final CallStateListener listener;

    PollTimerTask(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.service.checkShowVideo();
    }

}
