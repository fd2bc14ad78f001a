/*
 * Reports download speed to a Handler once a second. start records a baseline and schedules
 * SpeedSampleTask on a new Timer. Each sample divides the kilobytes received since the last sample
 * by the elapsed milliseconds, then posts message 100 with the speed as text and the whole kb/s in
 * arg1. stop cancels the timer.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficSpeedMonitor {
    TimerTask sampleTask = new SpeedSampleTask(this);
    Timer timer;
    private Context context;
    private Handler handler;
    private long lastRxKb = 0;
    private long lastTime = 0;

    public TrafficSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private long getRxKb() {
        // Gives 0 when per-UID stats are unsupported; otherwise it uses the device-wide total, not
        // the app's own count.
        return TrafficStats.getUidRxBytes(this.context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes() / 1024;
    }

    final void sample() {
        long rxKb = getRxKb();
        long time = System.currentTimeMillis();
        // Example: 300 kb over 1200 ms gives 250 with remainder 0, posted as "250.0 kb/s".
        long speed = (1000 * (rxKb - this.lastRxKb)) / (time - this.lastTime);
        long remainder = (1000 * (rxKb - this.lastRxKb)) % (time - this.lastTime);
        this.lastTime = time;
        this.lastRxKb = rxKb;
        Message msg = this.handler.obtainMessage();
        msg.what = 100;
        msg.obj = speed + "." + remainder + " kb/s";
        msg.arg1 = (int) speed;
        this.handler.sendMessage(msg);
    }

    public void start() {
        this.timer = new Timer();
        this.lastRxKb = getRxKb();
        this.lastTime = System.currentTimeMillis();
        // A cancelled task cannot be scheduled again, so each start gets a new one.
        this.sampleTask = new SpeedSampleTask(this);
        this.timer.schedule(this.sampleTask, 1000, 1000);
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
