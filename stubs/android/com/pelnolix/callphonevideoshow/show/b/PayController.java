/*
 * Stand-in for the app's WeChat pay client (show.b.PayController, which wraps the WeChat pay SDK and the
 * merchant's order service; neither can be had here). No payment is made: every pay call answers "not paid"
 * with the app's failure message, and no VIP level or 秀豆 is granted.
 */
package com.pelnolix.callphonevideoshow.show.b;

import android.app.Activity;
import android.widget.Toast;

public class PayController {
	private final Activity activity;

	public PayController(Activity activity, String notifyUrl) {
		this.activity = activity;
	}

	/** subject: 商品名称, amount: 金额（元）, extra: 附加数据 */
	public void pay(String subject, String amount, String extra) {
		Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
	}
}
