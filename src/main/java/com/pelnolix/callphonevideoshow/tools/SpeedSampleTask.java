/*
 * Timer task that takes one speed sample from TrafficSpeedMonitor each time it fires.
 */
package com.pelnolix.callphonevideoshow.tools;

import java.util.TimerTask;

class SpeedSampleTask extends TimerTask {
    final TrafficSpeedMonitor monitor;

    SpeedSampleTask(TrafficSpeedMonitor trafficSpeedMonitor) {
        this.monitor = trafficSpeedMonitor;
    }

    @Override
    public void run() {
        this.monitor.sample();
    }
}
