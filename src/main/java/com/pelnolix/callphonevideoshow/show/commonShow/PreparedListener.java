/*
 * Runs once the player is prepared: restores the saved position, installs itself as the handler
 * callback, starts the timer thread and shows the total length. After that, each timer message
 * updates the loading state, the progress bar and the time label.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 视频准备好后显示总时长，并启动播放进度的更新
 */
class PreparedListener implements MediaPlayer.OnPreparedListener, Handler.Callback {
	
	final VideoEffectShowActivity activity;
	private final TextView durationView;
	private final TextView timeView;
	
	PreparedListener(VideoEffectShowActivity activity, TextView durationView, TextView timeView) {
		this.activity = activity;
		this.durationView = durationView;
		this.timeView = timeView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// ScrollSwitchListener keeps the playback position when it moves the player
		activity.videoView.seekTo(activity.playbackPosition);
		
		// Created before the thread starts, so the thread's first sendMessage finds a handler.
		activity.handler = new Handler(this);
		new PlaybackTimerThread(activity).start();
		
		int length = activity.videoView.getDuration();
		String duration = String.format("%02d:%02d", length / 60000, length / 1000 % 60);
		durationView.setText(duration);
	}

	/**
	 * PlaybackTimerThread 每500毫秒送来当前的播放时间(mm:ss)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (activity.videoView.getCurrentPosition() > 0) {
			// The loading bar hides only once playback has actually moved past 0.
			activity.loadingBar.setVisibility(View.GONE);
		}
		// Percentage of the length played; for example, 30000 ms of 120000 ms gives 25.
		activity.progressSeekBar.setProgress(activity.videoView.getCurrentPosition() * 100
				/ activity.videoView.getDuration());
		timeView.setText(String.valueOf(msg.obj));
		return true;
	}

}
