/*
 * A started service that, once created, posts one ServiceWatchdogTask on the main looper after
 * checkInterval (10 seconds) and returns START_STICKY so the system may recreate it.
 */
package com.galleno.phoneshow;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 守护服务：定时检查来电服务，未运行就重新启动
 */
public class WatchService extends Service {

    final Handler handler = new Handler();
    // 检查间隔
    long checkInterval = 10 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        handler.postDelayed(new ServiceWatchdogTask(this), checkInterval);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Clears every pending callback so no queued watchdog task runs after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
