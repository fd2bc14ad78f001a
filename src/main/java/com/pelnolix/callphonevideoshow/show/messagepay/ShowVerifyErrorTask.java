/*
 * Toasts that fetching the code failed and appends the server's result code; requestOrder posts it
 * for any reply other than 200000.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.widget.Toast;

/**
 * 类名：ShowVerifyErrorTask
 * 描述：提示验证码获取失败
 */
class ShowVerifyErrorTask implements Runnable {
	final RechargeManager outer;
	private final String resultCode;

	ShowVerifyErrorTask(RechargeManager outer, String resultCode) {
		this.outer = outer;
		this.resultCode = resultCode;
	}

	public void run() {
		Toast.makeText(RechargeManager.appContext, "验证码获取失败:" + resultCode,
				Toast.LENGTH_SHORT).show();
	}
}
