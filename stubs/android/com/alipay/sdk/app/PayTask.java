/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask, not obtainable here). No payment service is
 * reached, so payV2 always answers "not paid" (resultStatus 4000, failed). Only a test may set another
 * answer, through setAnswerForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	private static Map<String, String> testAnswer;

	public PayTask(Activity activity) {
	}

	/** For tests only: the answer the next payV2 calls give (null = the normal "not paid" answer). */
	public static void setAnswerForTest(Map<String, String> answer) {
		testAnswer = answer;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		if (testAnswer != null) {
			return new HashMap<String, String>(testAnswer);
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "4000");
		result.put("result", "");
		result.put("memo", "支付服务不可用");
		return result;
	}
}
