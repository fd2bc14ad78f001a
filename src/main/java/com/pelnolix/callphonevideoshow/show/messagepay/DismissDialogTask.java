/*
 * Closes the manager's current payment dialog; verifyCode posts it to the UI thread after each
 * attempt.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

/**
 * 类名：DismissDialogTask
 * 描述：关闭支付对话框
 */
class DismissDialogTask implements Runnable {
	final RechargeManager outer;

	DismissDialogTask(RechargeManager outer) {
		this.outer = outer;
	}

	public void run() {
		outer.dialog.dismiss();
	}
}
