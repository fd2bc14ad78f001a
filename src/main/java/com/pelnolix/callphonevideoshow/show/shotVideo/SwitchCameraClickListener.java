/*
 * Each tap reopens the recorder's camera on the activity's surfaceView with the opposite value of
 * recorder.frontCamera. An IOException from openCamera is only printed.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

import java.io.IOException;

/**
 * Switches to whichever camera recorder.frontCamera says is not in use.
 */
class SwitchCameraClickListener implements View.OnClickListener {
    final RecordAudioActivity activity;

    SwitchCameraClickListener(RecordAudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    // 切换前后摄像头
    public void onClick(View view) {
        try {
            if (activity.recorder.frontCamera == true) {
                activity.recorder.openCamera(activity.surfaceView, false);
            } else {
                activity.recorder.openCamera(activity.surfaceView, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
