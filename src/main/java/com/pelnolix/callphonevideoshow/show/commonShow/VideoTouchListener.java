/*
 * Turns touches on the video into gestures, keeping the start and last coordinates in fields on
 * the activity. A vertical drag of more than 70 pixels changes volume or brightness depending on
 * the half of the screen where it began, and a touch that ends exactly where it started pauses a
 * playing video and shows the bars. Every event is reported as consumed.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

/**
 * 视频上的触摸：上下滑动时左半边调节音量，右半边调节亮度；轻点暂停
 */
class VideoTouchListener implements View.OnTouchListener {
	
	final VideoEffectShowActivity activity;
	
	VideoTouchListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchStartX = event.getX();
			activity.touchStartY = event.getY();
			// 滑动交给视频处理，页面的ScrollView不拦截
			v.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			activity.touchLastX = event.getX();
			activity.touchLastY = event.getY();
			// The start point is not reset during a drag, so every move event beyond 70 pixels
			// adjusts again, and a long drag keeps stepping.
			if (activity.touchLastY - activity.touchStartY > 0
					&& Math.abs(activity.touchLastY - activity.touchStartY) > 70) {
				// 向下滑动
				if (activity.touchStartX > activity.halfScreenWidth) {
					activity.decreaseBrightness(BrightnessUtil.getBrightness(activity));
					activity.showBrightnessBar();
					// Brightness is read on a 0 to 255 scale and shown as a percentage: 128
					// becomes 128 * 100 / 255 = 50 with integer division.
					activity.brightnessSeekBar.setProgress(BrightnessUtil.getBrightness(activity) * 100 / 255);
				} else {
					activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					activity.showVolumeBar();
				}
			} else if (activity.touchLastY - activity.touchStartY < 0
					&& Math.abs(activity.touchLastY - activity.touchStartY) > 70) {
				// 向上滑动
				if (activity.touchStartX < activity.halfScreenWidth) {
					activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					activity.showVolumeBar();
				} else {
					activity.increaseBrightness(BrightnessUtil.getBrightness(activity));
					activity.showBrightnessBar();
					activity.brightnessSeekBar.setProgress(BrightnessUtil.getBrightness(activity) * 100 / 255);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			activity.touchLastX = event.getX();
			activity.touchLastY = event.getY();
			// 没有移动时视为轻点：暂停并显示控制栏
			if (activity.touchStartX == activity.touchLastX
					&& activity.touchStartY == activity.touchLastY
					&& activity.videoView.isPlaying()) {
				activity.pausePlayback();
				activity.landscapeBar.setVisibility(View.VISIBLE);
				activity.controlPanel.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		return true;
	}

}
