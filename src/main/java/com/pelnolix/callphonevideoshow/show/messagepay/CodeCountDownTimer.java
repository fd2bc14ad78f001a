/*
 * Drives the dialog's send-code button from RechargeManager: while counting it stays unclickable
 * and shows the seconds left, and when time runs out it becomes clickable again with retry text.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.os.CountDownTimer;
import android.view.Gravity;

/**
 * 类名：CodeCountDownTimer
 * 描述：验证码按钮倒计时
 */
class CodeCountDownTimer extends CountDownTimer {
	final RechargeManager outer;

	public CodeCountDownTimer(RechargeManager outer, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	@Override
	public void onFinish() {
		outer.codeButton.setText("重新验证");
		outer.codeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		outer.codeButton.setClickable(false);
		outer.codeButton.setGravity(Gravity.CENTER);
		// Integer division truncates, so 59,500 ms left shows as 59 seconds.
		outer.codeButton.setText(millisUntilFinished / 1000 + "秒");
	}
}
