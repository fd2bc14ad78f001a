/*
 * Downloads videos on background threads, at most three at a time, each kept in a map keyed by
 * video id and guarded by the manager's lock. A task writes into a ".tmp" file beside the target
 * file and renames it on completion. When a temp file already exists, it resumes from the file's
 * length with an HTTP Range request. Pausing removes the entry and flags the thread to stop; a
 * later startDownload makes a new thread that carries on from the temp file. Progress, completion
 * and failure go to whatever Handler is set when the main looper delivers them.
 */
package com.pelnolix.callphonevideoshow.tools.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频下载管理（单例），支持暂停/继续
 * Handler消息：0失败{title}，1完成{title,id}，2进度{progress,id}
 */
public class VideoDownloadManager {

	/** 最大同时下载数 */
	private static final int MAX_TASKS = 3;

	/**
	 * Created on first use; getInstance is synchronized on the class, so concurrent callers share
	 * one instance.
	 */
	private static VideoDownloadManager instance;

	/**
	 * Read inside the main-looper runnable in send, not when the message is built.
	 */
	private Handler handler;
	/** 正在下载的任务 */
	private final Map<Integer, DownloadThread> tasks = new HashMap<Integer, DownloadThread>();

	public static synchronized VideoDownloadManager getInstance() {
		if (instance == null) {
			instance = new VideoDownloadManager();
		}
		return instance;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 加入下载
	 * @return 0加入成功，1超过最大同时下载数
	 */
	public synchronized int addTask(VideoInfo video, File dir) {
		// Paused tasks were removed from the map, so they do not count here. With three downloads
		// running, this returns 1 and starts nothing.
		if (tasks.size() >= MAX_TASKS) {
			return 1;
		}
		startDownload(video, dir);
		return 0;
	}

	/** 开始或继续下载 */
	public synchronized void startDownload(VideoInfo video, File dir) {
		// A second start for an id already running is ignored, so two threads never write the same
		// temp file.
		if (tasks.containsKey(video.id)) {
			return;
		}
		DownloadThread thread = new DownloadThread(video, dir);
		tasks.put(video.id, thread);
		thread.start();
	}

	public synchronized void pauseDownload(int id) {
		// The entry goes at once, which frees the slot and makes isDownloading false. The thread
		// stops only at its next loop check.
		DownloadThread thread = tasks.remove(id);
		if (thread != null) {
			thread.paused = true;
		}
	}

	public synchronized boolean isDownloading(int id) {
		return tasks.containsKey(id);
	}

	private synchronized void finish(DownloadThread thread) {
		// The identity check keeps a stale thread from dropping a newer thread's entry. For
		// example, a paused thread whose connection then fails calls finish after the same id was
		// restarted.
		if (tasks.get(thread.video.id) == thread) {
			tasks.remove(thread.video.id);
		}
	}

	private void send(final int what, final Bundle data) {
		// 在界面线程取handler：加入下载之后才设置的handler（视频页、来电秀页）也能收到
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Handler target = handler;
				if (target != null) {
					Message msg = target.obtainMessage(what);
					msg.setData(data);
					target.sendMessage(msg);
				}
			}
		});
	}

	private class DownloadThread extends Thread {
		final VideoInfo video;
		final File dir;
		/**
		 * Written by pauseDownload on another thread and checked before every read, hence
		 * volatile.
		 */
		volatile boolean paused;

		DownloadThread(VideoInfo video, File dir) {
			this.video = video;
			this.dir = dir;
		}

		@Override
		public void run() {
			dir.mkdirs();
			File file = new File(dir, FileUtil.getFileName(video.videoPath));
			// 未完成的文件，继续下载时从其长度处开始
			File temp = new File(dir, file.getName() + ".tmp");
			HttpURLConnection conn = null;
			try {
				// File.length is 0 when no temp file exists, so a fresh download sends no Range
				// header.
				long done = temp.length();
				conn = (HttpURLConnection) new URL(NetworkManager.resolveUrl(video.videoPath)).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(20 * 1000);
				if (done > 0) {
					conn.setRequestProperty("Range", "bytes=" + done + "-");
				}
				int code = conn.getResponseCode();
				// A 200 means the server ignored the range and sends the whole file, so writing
				// restarts at offset 0. A 206 keeps the offset, and any other code fails the task.
				if (code == HttpURLConnection.HTTP_OK) {
					done = 0;
				} else if (code != HttpURLConnection.HTTP_PARTIAL) {
					throw new java.io.IOException("HTTP " + code);
				}
				long length = conn.getContentLength();
				// Content length counts only the bytes still to come. For example, 300000 bytes on
				// disk plus a 206 of 700000 gives a total of 1000000, so progress at 500000 is 50.
				// An unknown length (-1) leaves the total at -1 and progress at 0.
				long total = (length > 0) ? done + length : -1;
				RandomAccessFile out = new RandomAccessFile(temp, "rw");
				// After a 200 this truncates the old partial bytes to zero, so no stale data is
				// left past the new content.
				out.setLength(done);
				out.seek(done);
				InputStream in = conn.getInputStream();
				byte[] buffer = new byte[8192];
				int len;
				int lastProgress = -1;
				try {
					while (!paused && (len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						done += len;
						int progress = (total > 0) ? (int) (done * 100 / total) : 0;
						// A message goes out only when the whole percent changes, so the handler
						// gets at most about 101 progress messages.
						if (progress != lastProgress) {
							lastProgress = progress;
							video.progressValue = progress;
							Bundle data = new Bundle();
							data.putInt("progress", progress);
							data.putInt("id", video.id);
							send(2, data);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				// The temp file is kept for resuming. No message is sent, and finish is skipped
				// because pauseDownload already removed the entry.
				if (paused) {
					return;
				}
				temp.renameTo(file);
				finish(this);
				Bundle data = new Bundle();
				data.putString("title", video.title);
				data.putInt("id", video.id);
				send(1, data);
			} catch (Exception e) {
				e.printStackTrace();
				finish(this);
				Bundle data = new Bundle();
				data.putString("title", video.title);
				send(0, data);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
