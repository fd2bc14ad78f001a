/*
 * Recharge action with pay type 0. pay records the index in Recharge.rechargeIndex, then
 * startRecharge opens the shared RechargeManager dialog with a RechargeCallback that reports the
 * outcome in the given context.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.app.Activity;
import android.content.Context;

import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

/**
 * 类名：PayRechargeAction
 * 描述： 充值类
 */
public class PayRechargeAction extends PayAction {
	protected String productId = null;
	protected String appId = null;

	public PayRechargeAction(Activity activity, String productId, String appId) {
		super(activity, 0);
		this.productId = productId;
		this.appId = appId;
	}

	@Override
	public void pay(final int payIndex, Context context) {
		Recharge.rechargeIndex=payIndex;
		startRecharge(payIndex, context);
	}

	/**
	 * 启动充值操作
	 * 
	 * @param index
	 * @param context
	 */
	public void startRecharge(final int index, Context context) {
		try {
			// The amount is read from Recharge.rechargeIndex, not from index, so pay must set it
			// first; any exception while building the dialog is only printed.
			RechargeManager.getInstance().startPay(
                    Recharge.rechargeIndex,  new RechargeCallback(this,context),
					context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
