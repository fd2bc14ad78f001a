/*
 * Builds a PayRechargeAction for every operator. A null operator also sets PayState.lastResult to
 * null instead of its initial empty string.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.app.Activity;

/**
 * 类名：PayFactory
 * 描述：支付工厂类
 */
public class PayFactory {

	/**
	 * 创建支付类
	 * @param operatorName
	 * @param activity
	 * @return
	 */
	public static PayAction createPayAction(PhoneUtils.OperatorName operatorName, final Activity activity) {
		PayAction action = null;

		action = new PayRechargeAction(activity, "productid", "appid");

		if(operatorName == null) {
			PayState.lastResult = null;
		}
		return action;
	}
}
