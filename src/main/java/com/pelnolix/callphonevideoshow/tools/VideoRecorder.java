/*
 * Records camera video to an MP4 file in the draft resource directory using the legacy Camera and
 * MediaRecorder APIs. openCamera opens the front (id 1) or back (id 0) camera, sizes its preview
 * and video to the screen, starts the preview on the given SurfaceView and unlocks the camera.
 * startRecording then hands that camera to a new MediaRecorder and starts writing. stopRecording
 * finishes the file and resetRecording drops the recorder; both release the camera. Orientation
 * follows RecordAudioActivity.instance.portrait, and sizing reads ScreenUtils, so ScreenUtils.init
 * must have run.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.show.shotVideo.RecordAudioActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

@SuppressLint({"NewApi"})
public class VideoRecorder {
    // Which camera openCamera last opened; also chooses the orientation hint in startRecording.
    public boolean frontCamera = true;
    public String outputPath;
    private Camera camera;
    private MediaRecorder recorder;
    // Size given to MediaRecorder; set by chooseVideoSize during configureCamera.
    private Camera.Size videoSize;

    // Picks the preview size closest to the screen measured long side by short side, and turns on
    // continuous video focus when supported. In portrait it rotates the display 90 degrees.
    private void configureCamera() {
        if (this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            Camera.Size videoSize = null;
            if (sizeList != null) {
                videoSize = getOptimalSize(sizeList, Math.max(ScreenUtils.screenWidth, ScreenUtils.screenHeight), Math.min(ScreenUtils.screenWidth, ScreenUtils.screenHeight));
            }
            // Changes go on a fresh Parameters object and are applied together by setParameters.
            Camera.Parameters parameters2 = this.camera.getParameters();
            if (videoSize != null) {
                parameters2.setPreviewSize(videoSize.width, videoSize.height);
            }
            if (parameters2.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters2.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            parameters2.setRecordingHint(true);
            if (RecordAudioActivity.instance.portrait) {
                this.camera.setDisplayOrientation(90);
                parameters2.set("orientation", "portrait");
            } else {
                parameters2.set("orientation", "landscape");
            }
            this.camera.setParameters(parameters2);
            // The video size is chosen after the preview size, which is its fallback when the
            // camera lists no separate video sizes.
            chooseVideoSize(videoSize);
        }
    }

    private void releaseCamera() {
        if (this.camera != null) {
            // The camera is locked again before release because openCamera left it unlocked for
            // MediaRecorder.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.lock();
            this.camera.release();
            this.camera = null;
        }
    }

    // Picks the size with the closest height among those within 0.1 of the target ratio,
    // falling back to the closest height overall.
    public Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        // Example: a 1920 by 1080 target has a ratio of about 1.78. 1280x720 qualifies, but
        // 640x480 (1.33) does not, and among qualifying sizes the one whose height is nearest 1080
        // wins.
        double targetRatio = (double) width / height;
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (!(Math.abs((double) size.width / size.height - targetRatio) > 0.1d)) {
                // Strict less-than keeps the first of two equally close sizes.
                if (!(Math.abs(size.height - height) < minDiff)) {
                    continue;
                }
                minDiff = Math.abs(size.height - height);
                optimalSize = size;
            }
        }
        if (optimalSize != null) {
            return optimalSize;
        }
        minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (!(Math.abs(size.height - height) < minDiff)) {
                continue;
            }
            minDiff = Math.abs(size.height - height);
            optimalSize = size;
        }
        return optimalSize;
    }

    public void stopRecording() {
        if (this.recorder != null) {
            try {
                // stop throws when no valid data was recorded, so the exception is only printed
                // and the recorder is still reset and released.
                this.recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.recorder.reset();
            this.recorder.release();
            this.recorder = null;
        }
        releaseCamera();
    }

    // Uses the same screen-based target as the preview. defaultSize, the chosen preview size, is
    // used only when the camera lists no video sizes.
    public void chooseVideoSize(Camera.Size defaultSize) {
        List<Camera.Size> sizes = this.camera.getParameters().getSupportedVideoSizes();
        if (sizes != null) {
            this.videoSize = getOptimalSize(sizes, Math.max(ScreenUtils.screenWidth, ScreenUtils.screenHeight), Math.min(ScreenUtils.screenWidth, ScreenUtils.screenHeight));
        } else {
            this.videoSize = defaultSize;
        }
    }

    // Requires a successful openCamera, which leaves the camera unlocked for MediaRecorder. Front
    // gets hint 270 and back gets 90. Landscape overrides either with 0.
    public void startRecording(SurfaceView recordVideo_sv) {
        this.recorder = new MediaRecorder();
        this.recorder.setCamera(this.camera);
        this.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (this.frontCamera) {
            this.recorder.setOrientationHint(270);
        } else {
            this.recorder.setOrientationHint(90);
        }
        if (!RecordAudioActivity.instance.portrait) {
            this.recorder.setOrientationHint(0);
        }
        this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        this.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
        try {
            // 1280x720 is set first and then replaced by videoSize. A failure in either call is
            // only printed, so the size that was last accepted stays in effect.
            this.recorder.setVideoSize(1280, 720);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.recorder.setVideoSize(this.videoSize.width, this.videoSize.height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.recorder.setVideoFrameRate(30);
        this.recorder.setPreviewDisplay(recordVideo_sv.getHolder().getSurface());
        // Each recording gets a new timestamped path, kept in outputPath for the caller.
        this.outputPath = newOutputPath();
        this.recorder.setOutputFile(this.outputPath);
        try {
            // Failures in prepare or start are only printed and leave the recorder in place;
            // stopRecording or resetRecording still releases it.
            this.recorder.prepare();
            this.recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Any open camera is released first. If opening fails, the error is printed and camera stays
    // null, so no preview starts. setPreviewDisplay can still throw IOException to the caller.
    public void openCamera(SurfaceView recordVideo_sv, boolean frontCamera) throws IOException {
        this.frontCamera = frontCamera;
        if (this.camera != null) {
            releaseCamera();
        }
        try {
            if (frontCamera) {
                this.camera = Camera.open(1);
            } else {
                this.camera = Camera.open(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
        if (this.camera != null) {
            configureCamera();
            this.camera.setPreviewDisplay(recordVideo_sv.getHolder());
            this.camera.startPreview();
            // Unlocking lets startRecording pass the camera to MediaRecorder.
            this.camera.unlock();
        }
    }

    // Creates the draft directory if it is missing. The file name is the current time in
    // milliseconds followed by ".mp4".
    public String newOutputPath() {
        File targetDir = new File(AppPaths.draftCallShowResDir);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        return AppPaths.draftCallShowResDir + System.currentTimeMillis() + ".mp4";
    }

    // Unlike stopRecording, never calls stop on the recorder; it only resets and releases the
    // recorder, then the camera.
    public void resetRecording() {
        if (this.recorder != null) {
            this.recorder.reset();
            this.recorder.release();
            this.recorder = null;
        }
        releaseCamera();
    }
}
