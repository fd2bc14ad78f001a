/*
 * Handles the message AlipayTask posts with what = 1. It wraps the result map in AlipayResult and
 * shows a success or failure toast. On success it also tells AppState the payment completed.
 * Messages with any other code are ignored.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.alipay.AlipayResult;

import java.util.Map;

class PayResultHandler extends Handler {
	final Money activity;
	
	PayResultHandler(Money activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			AlipayResult payResult = new AlipayResult(
					(Map<String, String>) msg.obj);
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// Only status "9000" takes the success path. TextUtils.equals accepts a null status,
			// which falls through to the failure toast.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功",
						Toast.LENGTH_SHORT).show();
				AppState.getInstance().onPaySuccess();
			} else {
				Toast.makeText(activity, "支付失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		default:
			break;
		}
	}
}
