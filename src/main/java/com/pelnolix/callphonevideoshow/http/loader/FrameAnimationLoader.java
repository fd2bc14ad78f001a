/*
 * Downloads a zip of frame images on a worker thread, builds an AnimationDrawable from it, and
 * starts it in the given ImageView on the main thread. The two volatile flags report the result to
 * other threads: finished becomes true after every attempt, success only when at least one frame
 * was shown.
 */
package com.pelnolix.callphonevideoshow.http.loader;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * 下载帧图片压缩包，在ImageView中播放帧动画
 */
public class FrameAnimationLoader {

	/** 加载结束（成功或失败） */
	public volatile boolean finished;
	public volatile boolean success;

	public void load(final String url, final ImageView target) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				AnimationDrawable animation = null;
				HttpURLConnection conn = null;
				try {
					// A non-200 status or any exception leaves animation null; the main-thread
					// post below still runs, so finished is set either way.
					conn = (HttpURLConnection) new URL(NetworkManager.resolveUrl(url)).openConnection();
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(20 * 1000);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						animation = FileUtil.loadAnimation(new ZipInputStream(conn.getInputStream()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final AnimationDrawable frames = animation;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (frames != null && frames.getNumberOfFrames() > 0) {
							target.setImageDrawable(frames);
							frames.start();
							success = true;
						}
						finished = true;
					}
				});
			}
		}.start();
	}
}
