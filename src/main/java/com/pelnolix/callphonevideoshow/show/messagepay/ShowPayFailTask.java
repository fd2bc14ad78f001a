/*
 * Shows the same payment-failure toast; verifyCode posts it when the verification reply cannot be
 * parsed.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.widget.Toast;

/**
 * 类名：ShowPayFailTask
 * 描述：提示支付失败
 */
class ShowPayFailTask implements Runnable {
	final RechargeManager outer;

	ShowPayFailTask(RechargeManager outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Toast.makeText(RechargeManager.appContext, "付费失败！", Toast.LENGTH_SHORT)
				.show();
	}
}
