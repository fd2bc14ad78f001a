/*
 * Checks the phone field on click: empty or non-matching input shows a toast, while a number
 * passing the same pattern as PhoneNumberWatcher starts a SendCodeThread for the network request.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Context;
import android.view.View;

import com.pelnolix.callphonevideoshow.tools.ToastUtils;

class SendCodeClickListener implements View.OnClickListener {
	
	final BindPhoneDialog dialog;
	private final Context context;
	
	SendCodeClickListener(BindPhoneDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(dialog.phoneEdit.getText().toString().equals("")){
			ToastUtils.show(context, "未输入手机号");
			return;
		}
		if (dialog.phoneEdit.getText().toString().matches("[1][3578]\\d{9}")) {
			SendCodeThread sendCodeThread = new SendCodeThread(this);
			sendCodeThread.start();
		} else {
			ToastUtils.show(context, "请输入有效手机号");
		}
	}

}
