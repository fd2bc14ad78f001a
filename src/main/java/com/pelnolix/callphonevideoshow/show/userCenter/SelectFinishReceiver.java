/*
 * Reloads the activity's contact list whenever this receiver gets a broadcast; the intent's
 * contents are not read.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 联系人来电视频设置完成(com.zc.setFriendVideo.selectFinish)后刷新联系人列表
 */
class SelectFinishReceiver extends BroadcastReceiver {
    final LinkmensRingActivity activity;

    SelectFinishReceiver(LinkmensRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshList();
    }
}
