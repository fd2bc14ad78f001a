/*
 * Runnable posted fifteen seconds after a call is dialed; it hides the service window whatever the
 * call state is.
 */
package com.galleno.phoneshow;

/**
 * 倒计时，这个时间内视频没播放完成则关闭
 */
class CallTimeoutTask implements Runnable {

    final OutgoingCallReceiver receiver;

    CallTimeoutTask(OutgoingCallReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        phoneStateService.instance.hideWindow(phoneStateService.instance);
    }

}
