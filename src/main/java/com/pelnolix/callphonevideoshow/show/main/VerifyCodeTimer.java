/*
 * Drives the Register screen's send-code view during a countdown. Each tick disables the view and
 * shows the whole seconds left, for example 59999 ms gives "59秒". When the countdown finishes, the
 * view is re-enabled with the retry text.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {
	final Register owner;
	
	public VerifyCodeTimer(Register owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.sendCodeView.setText("重新验证");
		owner.sendCodeView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.sendCodeView.setClickable(false);
		owner.sendCodeView.setText(millisUntilFinished / 1000 + "秒");
	}
	
}
