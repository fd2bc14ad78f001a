/*
 * Drives the shared AppState.callState from telephony callbacks, changing it only under
 * phoneStateService.lock: a ring while idle sets 4, off-hook turns 4 into 5 or 1 into 3, and idle
 * resets it to 0. On a new ring it starts a 100 ms PollTimerTask, posts a ShowWindowTask one
 * second later and starts an incoming-data load; ShowWindowTask later reads phoneNumber and
 * cancels timer.
 */
package com.galleno.phoneshow;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.loader.CallDataLoader;
import com.pelnolix.callphonevideoshow.object.Linkmen;

import java.util.Timer;

class CallStateListener extends PhoneStateListener {

    final phoneStateService service;

    CallStateListener(phoneStateService service) {
        this.service = service;
    }

    /**
     * Set on a new ring; ShowWindowTask cancels it and sets it back to null when it runs.
     */
    Timer timer = null;

    String phoneNumber;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                final Linkmen linkmen = AppState.getInstance().linkmenManager.findLinkmen(incomingNumber);
                // A contact's own video wins; a contact with no videoPath gets the service's
                // defaultVideoPath.
                final String videoPath = (linkmen.videoPath != null) ? linkmen.videoPath
                        : this.service.defaultVideoPath;
                // A repeated RINGING while the state is already 4 starts nothing new.
                if (AppState.callState == 0) {
                    this.phoneNumber = (incomingNumber == null) ? ""
                            : incomingNumber;
                    synchronized (phoneStateService.lock) {
                        // 修改应用启动状态（4：呼入）
                        AppState.callState = 4;
                        // If checkShowVideo returns false, the state stays 4 with no timer, window
                        // or load started, so later OFFHOOK and IDLE events still move it on.
                        if (!this.service.checkShowVideo()) {
                            return;
                        }
                        // 提示当前框已经显示
                        this.timer = new Timer();
                        this.timer.schedule(new PollTimerTask(this), 0, 100);

                        // 延迟1秒显示视频
                        new Handler().postDelayed(new ShowWindowTask(this,
                                videoPath), 1000);
                        this.service.loadTask = CallDataLoader
                                .loadIncoming(phoneStateService.instance, this.service.myPhoneNumber,
                                        this.phoneNumber);
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                synchronized (phoneStateService.lock) {
                    // Answering an incoming call hides the window; a dialed call only moves from 1
                    // to 3, and any other state is left unchanged.
                    if (AppState.callState == 4) {
                        // 由呼入状态改为接听状态
                        AppState.callState = 5;
                        this.service.clearCallState();
                        this.service.hideWindow(phoneStateService.instance);
                    } else if (AppState.callState == 1) {// 由拨出状态改为接通状态
                        AppState.callState = 3;
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                synchronized (phoneStateService.lock) {
                    // 修改应用启动状态
                    AppState.callState = 0;

                    this.service.clearCallState();
                    this.service.hideWindow(phoneStateService.instance);
                    // This cancels and clears whichever loader the last call stored, incoming or
                    // outgoing.
                    if (this.service.loadTask != null) {
                        this.service.loadTask.cancel(true);
                        this.service.loadTask = null;
                    }
                    System.out
                            .println("....................CALL_STATE_IDLE....................");

                }

                break;
            default:
                // Unknown state codes reset to idle but leave the window and the load task alone.
                synchronized (phoneStateService.lock) {
                    System.out
                            .println("================+default....................");
                    // 修改应用启动状态
                    AppState.callState = 0;

                    this.service.clearCallState();
                }
                break;
        }
    }

}
