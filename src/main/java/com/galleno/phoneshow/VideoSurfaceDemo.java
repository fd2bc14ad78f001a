/*
 * Plays the default call video in a SurfaceView. onCreate builds a MediaPlayer, registers this
 * activity as every listener and sets the data source; surfaceCreated binds the surface and starts
 * asynchronous preparation; onPrepared shrinks the view if the video exceeds the display, then
 * starts playback; completion finishes the activity and onDestroy releases the player.
 */
package com.galleno.phoneshow;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

import java.io.IOException;

public class VideoSurfaceDemo extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Display display;
    /**
     * Video size in pixels, replaced by the scaled size when the video is larger than the display.
     */
    private int videoWidth;
    private int videoHeight;

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Log.v("Play Over:::", "onComletion called");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_surface_demo);
        this.surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder
                .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        Log.v("Begin:::", "surfaceDestroyed called");
        // 播放默认来电视频
        final String path = AppState.getDefaultVideoPath(this);
        // Each failure prints the trace and requests finish; onCreate still goes on to read the
        // display below.
        try {
            // 设置一个文件给媒体播放器
            this.mediaPlayer.setDataSource(path);
            Log.v("Next:::", "surfaceDestroyed called");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            finish();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
        // onPrepared compares the video size with this display's width and height.
        this.display = getWindowManager().getDefaultDisplay();
    }

    @Override
    public boolean onError(MediaPlayer arg0, int what, int extra) {
        Log.v("Play Error:::", "onError called");
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
                break;
            default:
        }
        // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion,
        // which finishes the activity.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Info codes are matched but no case acts; false reports them as unhandled.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                break;
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        this.videoWidth = mediaplayer.getVideoWidth();
        this.videoHeight = mediaplayer.getVideoHeight();
        // Scaling only shrinks: a video that fits in both dimensions keeps its size and the view
        // layout is untouched.
        if (this.videoWidth > this.display.getWidth()
                || this.videoHeight > this.display.getHeight()) {
            final float heightRatio = (float) this.videoHeight
                    / this.display.getHeight();
            final float widthRatio = (float) this.videoWidth / this.display.getWidth();
            // Dividing both sides by the larger ratio keeps the aspect ratio and fits the tighter
            // side, e.g. 1440x960 on a 720x1280 display gives width ratio 2.0 and height ratio
            // 0.75, so 720x480.
            final float max = Math.max(heightRatio, widthRatio);
            this.videoHeight = (int) Math.ceil(this.videoHeight / max);
            this.videoWidth = (int) Math.ceil(this.videoWidth / max);
            this.surfaceView.setLayoutParams(new LinearLayout.LayoutParams(
                    this.videoWidth, this.videoHeight));
        }
        // Playback starts only here, after preparation, whether or not the view was resized.
        mediaplayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.v("Seek Completion", "onSeekComplete called");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.v("Video Size Change", "onVideoSizeChanged called");

    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        Log.v("Surface Change:::", "surfaceChanged called");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // 将SurfaceHolder赋值给媒体播放器
        this.mediaPlayer.setDisplay(surfaceholder);
        // 准备播放
        this.mediaPlayer.prepareAsync();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.v("Surface Destory:::", "surfaceDestroyed called");

    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the player must not be used after this.
        this.mediaPlayer.release();
        super.onDestroy();
    }

}
