/*
 * Runs the registration server calls off the main thread. With a null code it asks for an SMS code
 * and ignores the reply. With a code it verifies it, and on success it binds the phone to the
 * current user and finishes the Register screen.
 */
package com.pelnolix.callphonevideoshow.show.main;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.messagepay.HttpUtils;

/**
 * 注册的网络请求：没有验证码时请求短信验证码；有验证码时校验，
 * 通过后把手机号绑定到当前用户并关闭注册页
 */
class RegisterThread extends Thread {
	final Register activity;
	private final String phone;
	private final String code;

	RegisterThread(Register activity, String phone, String code) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		if (code == null) {
			HttpUtils.httpPost("http://203.0.113.10/dong/sms/getCode.php", "mobileNum=" + phone);
			return;
		}
		String result = HttpUtils.httpPost("http://203.0.113.10/dong/sms/identifyingCode.php",
				"mobileNum=" + phone + "&code=" + code);
		// Success means the first comma-separated field of the reply is "200", as in "200,ok"; any
		// other reply leaves the screen open.
		if (result.split(",")[0].equals("200")) {
			NetworkManager.request(1, "http://203.0.113.10/dong/updateUserInfo.php",
					"updateType=bindPhone&myPhoneNum=" + phone + "&userId=" + AppState.getInstance().userInfo.id);
			activity.finish();
		}
	}
}
