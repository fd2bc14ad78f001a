/*
 * Background thread that starts the sixty-second countdown and then makes the blocking order
 * request with the manager's amount and the phone text.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.widget.EditText;

/**
 * 类名：SendCodeThread
 * 描述：在后台线程中请求订单与验证码
 */
class SendCodeThread extends Thread {
	final SendCodeClickListener outer;
	private final EditText phoneEdit;

	SendCodeThread(SendCodeClickListener outer, EditText phoneEdit) {
		this.outer = outer;
		this.phoneEdit = phoneEdit;
	}

	@Override
	public void run() {
		if (phoneEdit.getText().toString() != null) {
			outer.outer.countDownTimer.start();
			outer.outer.requestOrder(outer.outer.amount, phoneEdit.getText().toString());
		}
	}
}
