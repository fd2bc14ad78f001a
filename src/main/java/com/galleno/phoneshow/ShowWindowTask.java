/*
 * Runnable posted one second after a ring: if the state is still incoming (4), it shows the
 * service window with the caller number and the video path held in number.
 */
package com.galleno.phoneshow;

import com.pelnolix.callphonevideoshow.AppState;

/**
 * 显示悬浮窗
 */
class ShowWindowTask implements Runnable {

    final CallStateListener listener;

    private final String number;

    ShowWindowTask(CallStateListener listener, String number) {
        this.listener = listener;
        this.number = number;
    }

    public void run() {
        if (AppState.callState == 4) {
            this.listener.service.showWindow(phoneStateService.instance,
                    this.listener.phoneNumber, this.number);
            System.out
                    .println("....................CALL_STATE_IDLE.......showWindow.........");
        }
        // The poll timer stops whether or not the window was shown.
        this.listener.timer.cancel();
        this.listener.timer = null;

    }

}
