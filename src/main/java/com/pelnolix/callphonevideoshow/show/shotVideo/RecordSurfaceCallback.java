package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Ties the camera to the preview surface: the camera opens when the surface is created and the
 * recorder is released when it is destroyed.
 */
class RecordSurfaceCallback implements SurfaceHolder.Callback {
    final RecordAudioActivity activity;

    RecordSurfaceCallback(RecordAudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        activity.surfaceHolder = surfaceHolder;
        // Creation always opens the front camera, whatever was selected before.
        try {
            //false 打开后置摄像头
            //true 打开前置摄像头
            activity.recorder.openCamera(activity.surfaceView, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void surfaceDestroyed(SurfaceHolder surface) {
        if(activity.recorder != null)
        {
            // The recorder and the surface view are kept: surfaceCreated reopens the camera with
            // them when the screen is shown again.
            activity.recorder.resetRecording();
        }
        activity.surfaceHolder = null;
    }

}
