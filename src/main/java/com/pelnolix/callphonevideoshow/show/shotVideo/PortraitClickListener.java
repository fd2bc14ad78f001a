/*
 * Starts a recording from the main record button, fixing the screen to portrait first.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.content.pm.ActivityInfo;
import android.view.View;

class PortraitClickListener implements View.OnClickListener {
    final RecordAudioActivity activity;

    PortraitClickListener(RecordAudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    /**
     * startRecording shows the portrait finish icon only while the activity's portrait flag is
     * true.
     */
    public void onClick(View view) {
        //竖屏拍摄步骤
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 开始录制并显示录制完成与重录按钮
        activity.startRecording();
    }
}
