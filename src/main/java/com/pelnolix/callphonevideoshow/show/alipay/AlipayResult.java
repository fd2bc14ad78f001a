/*
 * Pulls the resultStatus and result entries out of the map returned by an Alipay payment call;
 * other keys are ignored.
 */
package com.pelnolix.callphonevideoshow.show.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的键值对，resultStatus 为 "9000" 表示支付成功
 */
public class AlipayResult {
	private String resultStatus;
	private String result;

	public AlipayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			// A null map leaves both fields null, as does a missing key.
			return;
		}
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawResult.get(key);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
