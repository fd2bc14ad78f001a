/*
 * Handles new outgoing-call broadcasts: it marks the state as dialing (1), flags the UI as
 * outgoing, schedules CallShowTask at 1.5 seconds and CallTimeoutTask at 15 seconds, and starts an
 * outgoing-data load kept on the service.
 */
package com.galleno.phoneshow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.loader.CallDataLoader;

/**
 * 呼出电话广播
 */
class OutgoingCallReceiver extends BroadcastReceiver {

    final phoneStateService service;

    OutgoingCallReceiver(phoneStateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // 修改应用启动状态（1：拨出）
            AppState.callState = 1;

            // 设置拨出
            CallUIFactory.isIncomingCall = false;

            final String number = intent
                    .getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // A missing number extra becomes an empty string, so CallShowTask and the loader never
            // get null.
            final String phoneNumber = (number == null) ? "" : number;
            System.out.println("");

            // 显示视频在1.5秒延迟后
            new Handler().postDelayed(new CallShowTask(this, phoneNumber),
                    1500);

            // 超时关闭显示
            new Handler().postDelayed(new CallTimeoutTask(this),
                    15 * 1000);

            // Keeping the task on the service lets CallStateListener's IDLE branch cancel it when
            // the call ends.
            service.loadTask = CallDataLoader
                    .loadOutgoing(context, service.myPhoneNumber, phoneNumber);

        }
    }

}
