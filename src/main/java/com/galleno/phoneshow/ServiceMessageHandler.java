/*
 * Applies settings messages to the service: obj carries a Bundle and what selects which values
 * (show-video switch, default video path, own phone number) are copied onto service fields and
 * written through PrefsWriter under fixed keys. Unknown codes go to the base Handler.
 */
package com.galleno.phoneshow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galleno.phoneshow.prefs.PrefsWriter;

/**
 * UI线程与服务通信的Handler
 */
@SuppressLint("HandlerLeak")
class ServiceMessageHandler extends Handler {

    final phoneStateService service;

    ServiceMessageHandler(phoneStateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        PrefsWriter prefs = PrefsWriter.getInstance(phoneStateService.instance);

        // 获取Bundle
        Bundle bundle = (Bundle) msg.obj;
        // 判断消息
        switch (msg.what) {
            case 1:
                // 保存开关变化
                this.service.isShowVideo = bundle.getBoolean(phoneStateService.KEY_IS_SHOW_VIDEO);
                // The switch is stored as an int, for example true is written as 1 and false as 0.
                prefs.putInt("isShowVideo", this.service.isShowVideo ? 1 : 0);
                break;
            case 2:
                // 保存默认视频变化
                this.service.defaultVideoPath = bundle.getString(phoneStateService.KEY_DEFAULT_VIDEO_PATH);
                prefs.putString("defaultVideoPath", this.service.defaultVideoPath);
                break;
            // Code 3 does the work of codes 1, 2 and 4 in one message, reading all three keys from
            // the same Bundle.
            case 3:
                // 保存开关变化/默认视频变化/手机号
                this.service.isShowVideo = bundle.getBoolean(phoneStateService.KEY_IS_SHOW_VIDEO);
                this.service.defaultVideoPath = bundle.getString(phoneStateService.KEY_DEFAULT_VIDEO_PATH);
                this.service.myPhoneNumber = bundle.getString(phoneStateService.KEY_MY_PHONE_NUMBER);
                prefs.putInt("isShowVideo", this.service.isShowVideo ? 1 : 0);
                prefs.putString("defaultVideoPath", this.service.defaultVideoPath);
                prefs.putString("myPhoneNumber", this.service.myPhoneNumber);
                break;
            case 4:
                // 保存手机号变化
                this.service.myPhoneNumber = bundle.getString(phoneStateService.KEY_MY_PHONE_NUMBER);
                prefs.putString("myPhoneNumber", this.service.myPhoneNumber);

                break;
            default:
                super.handleMessage(msg);
        }
    }

}
