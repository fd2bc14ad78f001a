/*
 * Draws the call screen as a full-screen overlay window. Every start request first removes the
 * current overlay and then builds a new one from the extras, so repeated starts replace the window
 * rather than stack another. The slider of the chosen layout reports to this service's handler.
 * handleMessage answers or ends the call where the platform allows, then stops the service, and
 * its onDestroy removes the overlay. Preview requests use the saved answer style but never touch
 * the call.
 */
package com.galleno.phoneshow.widget;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.galleno.phoneshow.widget.slider.SliderMessages;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.CallUpSliderRelativeLayout;
import com.pelnolix.callphonevideoshow.assembly.SliderRelativeLayout;

/**
 * 悬浮窗服务：全屏播放来电视频，显示号码和接听/挂断滑块
 */
public class FxService extends Service implements Handler.Callback, MediaPlayer.OnPreparedListener {

	// 悬浮窗
	View floatingView;
	private WindowManager windowManager;
	// 预览时不接听/挂断电话
	private boolean preview;
	// 接收滑块的消息
	private final Handler handler = new Handler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing the old view first keeps a second request from leaving the earlier window on
		// screen.
		removeFloatingView();
		if (intent != null) {
			createFloatingView((CallUIFactory.UIType) intent.getSerializableExtra("uiType"),
					intent.getStringExtra("number"), intent.getStringExtra("videoPath"));
		}
		// A killed overlay is not recreated; the next show request starts it again.
		return START_NOT_STICKY;
	}

	private void createFloatingView(CallUIFactory.UIType type, String number, String videoPath) {
		// PREVIEW is not a layout of its own, so the saved answer style decides which layout to
		// inflate.
		preview = (type == CallUIFactory.TYPE_PREVIEW);
		if (preview) {
			type = CallUIFactory.currentUIType;
		}
		// Any type other than CALL_UP_ANSWER, CALL_LR_SLIDE included, gets the left-right layout.
		floatingView = LayoutInflater.from(this).inflate(
				type == CallUIFactory.UIType.CALL_UP_ANSWER ? R.layout.float_call_up_answer
						: R.layout.float_call_lr_slide, null);
		((TextView) floatingView.findViewById(R.id.call_number)).setText(number);

		VideoView videoView = (VideoView) floatingView.findViewById(R.id.call_video);
		videoView.setOnPreparedListener(this);
		// A null or empty path leaves the video view idle while the number and the slider still
		// show.
		if (!TextUtils.isEmpty(videoPath)) {
			videoView.setVideoPath(videoPath);
			videoView.start();
		}

		View slider = floatingView.findViewById(R.id.call_slider);
		// The layout's slider is one of two classes; anything that is not a
		// CallUpSliderRelativeLayout is cast to SliderRelativeLayout.
		if (slider instanceof CallUpSliderRelativeLayout) {
			((CallUpSliderRelativeLayout) slider).setMainHandler(handler);
		} else {
			((SliderRelativeLayout) slider).setMainHandler(handler);
		}
		// Only a real outgoing call hides the slider; a preview always keeps it.
		if (!preview && !CallUIFactory.isIncomingCall) {
			// 拨出时不显示接听滑块，点击隐藏悬浮窗
			slider.setVisibility(View.GONE);
			floatingView.setOnClickListener(new HideOnClickListener(this));
		}

		// Full-screen translucent overlay. API 26 and above need TYPE_APPLICATION_OVERLAY, and
		// FLAG_NOT_FOCUSABLE leaves key input to the windows below.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		try {
			windowManager.addView(floatingView, params);
		} catch (WindowManager.BadTokenException e) {
			// 没有悬浮窗权限
			e.printStackTrace();
			// Nulling the view stops removeFloatingView from removing a window that was never
			// added.
			floatingView = null;
			stopSelf();
		}
	}

	private void removeFloatingView() {
		if (floatingView != null) {
			windowManager.removeView(floatingView);
			floatingView = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 循环播放
		mp.setLooping(true);
	}

	/**
	 * 滑到右侧接听，滑到左侧挂断（系统允许时），然后隐藏悬浮窗
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// On API below 26, and in preview, a slide only hides the window.
		if (!preview && Build.VERSION.SDK_INT >= 26) {
			TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
			try {
				if (msg.what == SliderMessages.MSG_SLIDE_RIGHT) {
					telecomManager.acceptRingingCall();
				} else if (Build.VERSION.SDK_INT >= 28) {
					telecomManager.endCall();
				}
			} catch (SecurityException e) {
				// 没有接听/挂断电话的权限
				e.printStackTrace();
			}
		}
		// Runs on every path, so each slide ends with the service stopped.
		CallUIFactory.hideCallUI(this);
		return true;
	}

	@Override
	public void onDestroy() {
		// Queued slider messages are dropped before the view goes away.
		handler.removeCallbacksAndMessages(null);
		removeFloatingView();
		super.onDestroy();
	}
}
