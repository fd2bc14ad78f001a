/*
 * Plays an animated GIF in a view with software rendering. play() clears the movie and start time,
 * runs GifDecodeTask on a new thread and, once per attachment, schedules GifRefreshTask every 40
 * ms on a single-thread executor. updateFrame turns elapsed uptime into a looping playTime, and
 * onDraw scales and centres that frame. movie, movieStart and playTime are volatile because they
 * are shared across threads.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 播放gif动图的View：play()在后台线程解码gifPath（文件或网络地址），后台每帧推进播放时间后通知界面重绘
 */
public class GifView extends View {
    /** 要播放的gif文件路径，play()之前设置 */
    public static String gifPath;
    /**
     * While this is null, updateFrame and onDraw do nothing, so the view stays blank.
     */
    volatile Movie movie;
    Handler invalidateHandler = new GifInvalidateHandler(this);
    /**
     * 0 means not started yet; the first updateFrame after a movie exists records the current
     * uptime here.
     */
    private volatile long movieStart;
    private volatile int playTime;
    private ScheduledExecutorService refresher;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie只能画在软件绘制的画布上
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 从头播放gifPath的动图
     */
    public void play() {
        // Clearing these makes a replay start from frame time 0, and the previous GIF is not drawn
        // while the new one decodes.
        movie = null;
        movieStart = 0;
        new Thread(new GifDecodeTask(this)).start();
        // Repeated play() calls reuse the one scheduler rather than adding more periodic tasks.
        if (refresher == null) {
            refresher = Executors.newSingleThreadScheduledExecutor();
            refresher.scheduleAtFixedRate(new GifRefreshTask(this), 0, 40, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 按开始播放以来的时间算出当前帧的时间，循环播放
     */
    void updateFrame() {
        // The field is read once into a local so it cannot become null between the check and its
        // use.
        Movie current = movie;
        if (current == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // duration() can be 0, so 1000 ms is used instead to avoid a modulo by zero. For example,
        // with an 800 ms GIF and 1900 ms elapsed, playTime is 300.
        int duration = current.duration() > 0 ? current.duration() : 1000;
        playTime = (int) ((now - movieStart) % duration);
    }

    /**
     * Closes the stream. On an IOException it returns the bytes copied so far instead of throwing.
     */
    static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            FileUtil.copy(in, out);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    // 等比缩放后居中画出当前帧
    @Override
    protected void onDraw(Canvas canvas) {
        Movie current = movie;
        if (current == null || current.width() <= 0 || current.height() <= 0) {
            return;
        }
        current.setTime(playTime);
        // The smaller ratio fits the whole frame and keeps its aspect ratio. For example, a
        // 200x100 GIF in a 400x400 view gets scale 2 and is drawn at 400x200, offset 100 px down.
        float scale = Math.min((float) getWidth() / current.width(), (float) getHeight() / current.height());
        canvas.save();
        canvas.translate((getWidth() - current.width() * scale) / 2, (getHeight() - current.height() * scale) / 2);
        canvas.scale(scale, scale);
        current.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refresher != null) {
            // shutdownNow stops the periodic task. Setting the field to null lets a later play()
            // create a new scheduler.
            refresher.shutdownNow();
            refresher = null;
        }
    }
}
