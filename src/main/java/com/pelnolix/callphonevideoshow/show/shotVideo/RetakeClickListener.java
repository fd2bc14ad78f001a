/*
 * Discards the current take and records again: deletes the file at videoPath, tears down the old
 * recorder, then builds a new one on the same camera facing, restarts the timer and starts
 * recording to a new videoPath.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.SurfaceHolder;
import android.view.View;

import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.VideoRecorder;

import java.io.File;
import java.io.IOException;

class RetakeClickListener implements View.OnClickListener {
    final RecordAudioActivity activity;

    RetakeClickListener(RecordAudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    public void onClick(View view) {
        // 删除刚刚录制的视频后重新录制
        FileUtil.deleteFile(new File(activity.videoPath));
        // Defaults to the front camera when there is no recorder, matching what
        // RecordSurfaceCallback opens.
        boolean frontCamera = true;
        if(activity.recorder != null)
        {
            frontCamera = activity.recorder.frontCamera;
            activity.recorder.stopRecording();
            activity.recorder.resetRecording();
            activity.recorder = null;
        }
        try {
            // The old timer is cancelled before startTimer replaces it, so only one ticks.
            activity.timer.cancel();
            activity.surfaceHolder = activity.surfaceView.getHolder();
            activity.surfaceHolder.addCallback(activity.surfaceCallback);
            activity.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            activity.recorder = new VideoRecorder();
            // Reopens the camera that was in use before the retake.
            activity.recorder.openCamera(activity.surfaceView, frontCamera);
            //开始计时
            activity.startTimer();
            activity.recordButton.setVisibility(View.GONE);
            //显示完成
            activity.finishIcon.setVisibility(View.VISIBLE);
            activity.recorder.startRecording(activity.surfaceView);
            activity.videoPath = activity.recorder.outputPath;
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
