/*
 * Starts a new VerifyThread on each pay tap, keeping the blocking request off the UI thread;
 * repeated taps start repeated requests.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.view.View;
import android.widget.EditText;

/**
 * 类名：VerifyClickListener
 * 描述：支付按钮的点击处理
 */
class VerifyClickListener implements View.OnClickListener {
	final RechargeManager outer;
	private final EditText codeEdit;

	VerifyClickListener(RechargeManager outer, EditText codeEdit) {
		this.outer = outer;
		this.codeEdit = codeEdit;
	}

	@Override
	public void onClick(View v) {
		new VerifyThread(this, codeEdit).start();
	}
}
