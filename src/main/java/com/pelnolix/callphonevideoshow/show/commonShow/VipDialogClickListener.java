/*
 * Decides what happens when the user asks to set the current video as a card video. A user without
 * a bound phone number gets a BindPhoneDialog. Otherwise, the VIP level from AppState and whether
 * the screen was opened from the video list decide between calling setCardVideo and showing a
 * prompt whose button opens the VipPay screen.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

class VipDialogClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	VipDialogClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A phone number counts as bound only when it is non-null and is neither the text "null"
		// nor empty.
		if (AppState.getInstance().userInfo.phoneNum != null
				&& !AppState.getInstance().userInfo.phoneNum.equals("null")
				&& !AppState.getInstance().userInfo.phoneNum.equals("")) {
			// 判断用户是不是vip
			int isVipInt = Integer.parseInt(AppState.getInstance().userInfo.isVip);
			if (!activity.openedFromVideoList) {
				// Not opened from the video list: any level other than 1 sets the card directly,
				// while level 1 gets the VIP prompt.
				if (isVipInt != 1) {
					activity.setCardVideo();
				} else {
					LayoutInflater inflater = LayoutInflater
							.from(VideoEffectShowActivity.instance);
					View layout = inflater.inflate(
							R.layout.exit_dialog, null);
					layout.findViewById(R.id.logout_button)
							.setVisibility(View.GONE);
					((TextView) layout
							.findViewById(R.id.text_view))
							.setText("开通名片会员后可进行设置");

					Button vipButton = (Button) layout.findViewById(R.id.ok_button);
					vipButton.setText("开通vip");
					vipButton.setOnClickListener(new VipPayClickListener(this));
					Dialog vipDialog = new Dialog(VideoEffectShowActivity.instance, R.style.baseDialogTheme);
					vipDialog.setContentView(layout);
					vipDialog.show();
				}
			} else {
				// Opened from the video list: level 4 or an already purchased video sets the card;
				// anything else gets a full-width prompt whose back key also finishes the
				// activity.
				if (isVipInt == 4) {
					activity.setCardVideo();
				} else {
					if (activity.purchased) {
						activity.setCardVideo();
					} else {
						final Dialog dialog = new Dialog(
								VideoEffectShowActivity.instance,
								R.style.baseDialogTheme);
						dialog.setOnKeyListener(new BackKeyListener(this));
						LayoutInflater inflater = LayoutInflater
								.from(VideoEffectShowActivity.instance);
						View layout = inflater.inflate(
								R.layout.exit_dialog,
								null);
						layout.findViewById(R.id.logout_button)
								.setVisibility(View.GONE);
						((TextView) layout
								.findViewById(R.id.text_view))
								.setText("开通名片会员后可进行设置");
						Button vipButton = (Button) layout
								.findViewById(R.id.ok_button);
						vipButton.setText("开通vip");
						vipButton
								.setOnClickListener(new VipPayDialogClickListener(this));

						dialog.setContentView(layout);
						Window dialogWindow = dialog.getWindow();
						dialogWindow.setGravity(Gravity.CENTER);
						WindowManager.LayoutParams lp = dialogWindow
								.getAttributes();
						DisplayMetrics d = activity
								.getResources().getDisplayMetrics(); // 获取屏幕尺寸
						lp.width = (int) (d.widthPixels); // 宽度设置为屏幕宽度
						dialogWindow.setAttributes(lp);
						dialog.show();
					}
				}
			}
		} else {
			BindPhoneDialog dialog = new BindPhoneDialog(
					VideoEffectShowActivity.instance);
			dialog.show();
		}
	}

}
