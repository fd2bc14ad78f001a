/*
 * Runnable that OutgoingCallReceiver posts with a delay; it asks the shared service instance to
 * show its window for the dialed number, but only while the call state is not 0.
 */
package com.galleno.phoneshow;

import com.pelnolix.callphonevideoshow.AppState;

/**
 * 显示视频
 */
class CallShowTask implements Runnable {

    final OutgoingCallReceiver receiver;

    private final String number;

    CallShowTask(OutgoingCallReceiver receiver, String number) {
        this.receiver = receiver;
        this.number = number;
    }

    public void run() {
        if (AppState.callState != 0) {
            System.out.println("================+MyReceiver");
            phoneStateService.instance.showWindow(phoneStateService.instance,
                    this.number, null);
        }

    }
}
