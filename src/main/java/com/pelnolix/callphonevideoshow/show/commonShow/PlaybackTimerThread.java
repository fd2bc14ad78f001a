/*
 * Worker loop, started by PreparedListener, that feeds the page's handler; the handler updates the
 * time label and the progress bar.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.os.Message;

/**
 * 每500毫秒把播放位置(mm:ss)发给页面的handler，播放到结尾时结束
 */
class PlaybackTimerThread extends Thread {
	
	final VideoEffectShowActivity activity;
	
	PlaybackTimerThread(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()
				&& activity.videoView.getCurrentPosition() != activity.videoView.getDuration()) {
			int position = activity.videoView.getCurrentPosition();
			// Minutes are counted in full and not wrapped at 60; for example, 125000 ms gives
			// 02:05.
			String time = String.format("%02d:%02d", position / 60000, position / 1000 % 60);
			Message msg = Message.obtain();
			msg.obj = time;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the loop condition sees it and the thread stops.
				Thread.currentThread().interrupt();
			}
		}
	}

}
