/*
 * Keeps the answer style and the call direction as shared static state. It turns show and hide
 * requests into start and stop calls on FxService, passing the type, number and video path as
 * extras.
 */
package com.galleno.phoneshow.widget;

import android.content.Context;
import android.content.Intent;

/**
 * 来电界面：在所有界面之上显示视频、号码和接听/挂断滑块（悬浮窗由FxService持有）
 */
public class CallUIFactory {

	/**
	 * 接听方式
	 */
	public enum UIType {
		// 左右滑动接听
		CALL_LR_SLIDE,
		// 上滑接听
		CALL_UP_ANSWER,
		// 预览：只看效果，不接听电话
		PREVIEW
	}

	public static final UIType TYPE_PREVIEW = UIType.PREVIEW;

	// 当前接听方式
	public static UIType currentUIType = UIType.CALL_LR_SLIDE;

	// true：来电，false：拨出
	public static boolean isIncomingCall = true;

	public static void showCallUI(UIType type, Context context, String number, String videoPath) {
		Intent intent = new Intent(context, FxService.class);
		// The enum travels as a Serializable extra, which FxService reads back with
		// getSerializableExtra.
		intent.putExtra("uiType", type);
		intent.putExtra("number", number);
		intent.putExtra("videoPath", videoPath);
		context.startService(intent);
	}

	public static void hideCallUI(Context context) {
		// FxService removes its overlay when it is destroyed.
		context.stopService(new Intent(context, FxService.class));
	}
}
