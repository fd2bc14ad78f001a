/*
 * Shows a short payment-failure toast; requestOrder posts it when the order reply cannot be
 * parsed.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.widget.Toast;

/**
 * 类名：ShowOrderFailTask
 * 描述：提示下单失败
 */
class ShowOrderFailTask implements Runnable {
	final RechargeManager outer;

	ShowOrderFailTask(RechargeManager outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		Toast.makeText(RechargeManager.appContext, "付费失败！", Toast.LENGTH_SHORT)
				.show();
	}
}
