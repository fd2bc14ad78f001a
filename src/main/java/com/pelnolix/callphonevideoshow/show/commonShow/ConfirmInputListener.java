package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

/**
 * 绑定输入的手机号
 */
class ConfirmInputListener implements View.OnClickListener {
	
	final NumberInputView dialog;
	
	ConfirmInputListener(NumberInputView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String phone = dialog.getPhoneInput().getText().toString();
		if (!phone.matches("[1][3578]\\d{9}")) {
			ToastUtils.show(dialog.getContext(), "请输入有效手机号");
			return;
		}
		NetworkManager.request(1, "http://203.0.113.10/dong/updateUserInfo.php", "updateType=bindPhone&myPhoneNum=" + phone + "&userId=" + AppState.getInstance().userInfo.id);
		dialog.dismiss();
	}

}
