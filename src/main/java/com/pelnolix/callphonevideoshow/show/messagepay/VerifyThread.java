/*
 * Reads the code field when the thread runs and passes the text to RechargeManager.verifyCode,
 * which sends the request and posts the UI updates.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.widget.EditText;

/**
 * 类名：VerifyThread
 * 描述：在后台线程中提交验证码
 */
class VerifyThread extends Thread {
	final VerifyClickListener outer;
	private final EditText codeEdit;

	VerifyThread(VerifyClickListener outer, EditText codeEdit) {
		this.outer = outer;
		this.codeEdit = codeEdit;
	}

	@Override
	public void run() {
		outer.outer.verifyCode(codeEdit.getText().toString());
	}
}
