/*
 * Reports a recharge outcome. Result 200000 counts as success: it notifies AppState and shows a
 * success toast. Any other code is shown in a failure toast.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.content.Context;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

/**
 * 类名：RechargeCallback
 * 描述：处理充值结果并提示用户
 */
class RechargeCallback implements PayCallback {
	final PayRechargeAction outer;
	private final Context context;

	RechargeCallback(PayRechargeAction outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void onResult(String result, String orderId) {
		if (result
				.equals("200000")) {
			AppState.getInstance().onPaySuccess();
			Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(context, "支付失败" + result,
					Toast.LENGTH_SHORT).show();
		}
		// Runs after both outcomes, so the index stays 0 until pay sets it again.
		Recharge.rechargeIndex = 0;
	}
}
