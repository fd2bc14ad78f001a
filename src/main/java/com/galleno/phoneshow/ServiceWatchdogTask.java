/*
 * Watchdog runnable for WatchService: if FileUtil reports phoneStateService not running it starts
 * it, then reposts itself on the watcher's handler after checkInterval, so the check repeats.
 */
package com.galleno.phoneshow;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.tools.FileUtil;

class ServiceWatchdogTask implements Runnable {

    final WatchService service;

    ServiceWatchdogTask(WatchService service) {
        this.service = service;
    }

    public void run() {
        // 如果未运行就启动该服务
        if (!FileUtil.isServiceRunning(this.service,
                phoneStateService.class.getName())) {
            // 启动服务
            Intent myIntent = new Intent(this.service,
                    phoneStateService.class);
            this.service.startService(myIntent);
        }

        // 轮询的设定
        this.service.handler.postDelayed(this,
                this.service.checkInterval);
    }

}
