/*
 * Hands a result code and the manager's current order id to its stored callback, or does nothing
 * when no callback is set.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

/**
 * 类名：NotifyResultTask
 * 描述：将支付结果通知回调
 */
class NotifyResultTask implements Runnable {
	final RechargeManager outer;
	private final String result;

	NotifyResultTask(RechargeManager outer, String result) {
		this.outer = outer;
		this.result = result;
	}

	public void run() {
		if (outer.callback != null) {
			outer.callback.onResult(result, outer.orderId);
		}
	}
}
