/*
 * Receives a payment result code together with the order id it belongs to.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

/**
 * 类名：PayCallback
 * 描述：支付回调接口
 */
public interface PayCallback {
	void onResult(String result, String orderId);
}
