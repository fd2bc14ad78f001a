/*
 * Runs an Alipay payment off the main thread and posts the result map to the Money activity's
 * handler as a message with what = 1, which PayResultHandler reads.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {
	final Money activity;

	private final String orderInfo;

	AlipayTask(Money activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		Map<String, String> result = alipay.payV2(orderInfo, true);
		Log.i("msp", result.toString());

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
