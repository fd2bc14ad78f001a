/*
 * Keeps call-video display running in the background. onCreate loads the video switch, the default
 * video path and the own number, then registers a call-state listener and an outgoing-call
 * receiver. It also schedules a receiver refresher and starts WatchService. The listener,
 * receiver, refresher and message handler are all built with this service. showWindow and
 * hideWindow hand the work to CallUIFactory, which starts or stops FxService. onDestroy undoes the
 * registrations in reverse.
 */
package com.galleno.phoneshow;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.AppState;

/**
 * 后台来电/去电监听服务：来电或拨出时显示视频悬浮窗
 */
public class phoneStateService extends Service {

    // UI线程发来的消息中的键
    public static final String KEY_IS_SHOW_VIDEO = "isShowVideo";
    public static final String KEY_DEFAULT_VIDEO_PATH = "defaultVideoPath";
    public static final String KEY_MY_PHONE_NUMBER = "myPhoneNumber";

    public static phoneStateService instance;
    public static final Object lock = new Object();

    // 是否显示视频
    boolean isShowVideo;
    // 默认视频
    String defaultVideoPath;
    // 本机号码
    String myPhoneNumber;

    AsyncTask<?, ?, ?> loadTask;
    BroadcastReceiver outgoingCallReceiver;
    final Handler handler = new Handler();
    // 重新注册呼出广播的间隔
    long refreshInterval = 60 * 1000;

    private Messenger messenger;
    private PhoneStateListener callStateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 读取上次保存的设置
        isShowVideo = AppState.isShowVideo(this);
        defaultVideoPath = AppState.getDefaultVideoPath(this);
        // Reads the key that NetworkManager.saveUser writes; an unset number comes back as an
        // empty string, not null.
        myPhoneNumber = PrefsWriter.getInstance(this).getString("myPhoneNumber");

        // Bound clients reach ServiceMessageHandler through this Messenger, whose binder onBind
        // returns.
        messenger = new Messenger(new ServiceMessageHandler(this));

        // 监听来电
        callStateListener = new CallStateListener(this);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);

        // 监听呼出，并定时重新注册
        outgoingCallReceiver = new OutgoingCallReceiver(this);
        registerReceiver(outgoingCallReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
        // Only the first refresh is scheduled here; onDestroy clears the handler, which drops any
        // refresh still pending.
        handler.postDelayed(new ReceiverRefresher(this), refreshInterval);

        // 守护服务
        startService(new Intent(this, WatchService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and all its registrations again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // Removing callbacks first keeps a queued ReceiverRefresher from running once the service
        // is being torn down.
        handler.removeCallbacksAndMessages(null);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener,
                PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(outgoingCallReceiver);
        super.onDestroy();
    }

    /**
     * 是否要显示来电视频（用户开关）
     */
    boolean checkShowVideo() {
        return isShowVideo;
    }

    /**
     * 接听或通话结束后恢复为来电状态，取消查询对方视频
     */
    void clearCallState() {
        // Resets the direction flag that FxService reads when deciding whether to show the answer
        // slider.
        CallUIFactory.isIncomingCall = true;
        if (loadTask != null) {
            // cancel(true) may interrupt a running load; nulling the field stops a later call from
            // cancelling the same task again.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 显示视频悬浮窗，没有视频时用默认视频
     */
    void showWindow(Context context, String number, String videoPath) {
        // With the switch off nothing is shown, whatever the number.
        if (!checkShowVideo()) {
            return;
        }
        // Only a null path falls back to defaultVideoPath; an empty string passes through, and
        // FxService then shows the window without starting playback.
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, context, number,
                (videoPath == null) ? defaultVideoPath : videoPath);
    }

    void hideWindow(Context context) {
        // Stopping FxService removes the overlay in its onDestroy.
        CallUIFactory.hideCallUI(context);
    }
}
