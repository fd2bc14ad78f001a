package com.pelnolix.callphonevideoshow.show.b;

import android.app.Activity;
import android.widget.Toast;

/**
 * 微信支付封装。微信支付服务（商户下单与微信 SDK）未接入本应用，
 * 因此不会得到支付成功的结果：每次支付都提示支付失败，不发放会员或秀豆。
 */
public class PayController {
	private final Activity activity;
	private final String notifyUrl;// 支付结果通知地址

	public PayController(Activity activity, String notifyUrl) {
		this.activity = activity;
		this.notifyUrl = notifyUrl;
	}

	/**
	 * 发起微信支付
	 * @param subject 商品名称
	 * @param amount 金额（元）
	 * @param extra 附加数据
	 */
	public void pay(String subject, String amount, String extra) {
		Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
	}
}
