/*
 * Holds one process-wide last payment result, starting as the empty string.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

/**
 * 类名：PayState
 * 描述：支付状态
 */
public class PayState {

	public static String lastResult = "";
}
