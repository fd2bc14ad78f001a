/*
 * Countdown that drives the dialog's send-code button: each tick makes it unclickable and shows
 * the remaining whole seconds, and the finish makes it clickable again with retry text and the
 * selected color.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.os.CountDownTimer;
import android.view.Gravity;

import com.pelnolix.callphonevideoshow.R;

class CodeCountDownTimer extends CountDownTimer {
	
	final BindPhoneDialog dialog;
	
	public CodeCountDownTimer(BindPhoneDialog dialog, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	@Override
	public void onFinish() {
		dialog.sendCodeButton.setText("重新验证");
		dialog.sendCodeButton.setClickable(true);
		dialog.sendCodeButton.setTextColor(dialog.context.getResources().getColor(
				R.color.view_pager_item_selected));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		dialog.sendCodeButton.setClickable(false);
		dialog.sendCodeButton.setGravity(Gravity.CENTER);
		// Integer division truncates, e.g. 59400 ms shows 59.
		dialog.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
		dialog.sendCodeButton.setTextColor(dialog.context.getResources().getColor(
				R.color.bind_phone_time));
	}

}
