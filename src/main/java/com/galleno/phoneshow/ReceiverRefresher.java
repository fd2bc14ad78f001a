/*
 * Self-rescheduling runnable that unregisters the service's outgoing-call receiver, registers it
 * again for new outgoing calls and reposts itself on the service handler, so this repeats every
 * refreshInterval; the receiver must be registered before the first run.
 */
package com.galleno.phoneshow;

import android.content.Intent;
import android.content.IntentFilter;

class ReceiverRefresher implements Runnable {

    final phoneStateService service;

    ReceiverRefresher(phoneStateService service) {
        this.service = service;
    }

    public void run() {
        // 去掉广播接收者
        this.service.unregisterReceiver(this.service.outgoingCallReceiver);
        // 重新注册
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        this.service.registerReceiver(this.service.outgoingCallReceiver, mIntentFilter);
        // 轮询
        this.service.handler.postDelayed(this, this.service.refreshInterval);
    }

}
