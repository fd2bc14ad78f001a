/*
 * Checks the phone field on a send-code tap. Empty and invalid numbers get different toasts. Only
 * a number matching the watcher's pattern starts a SendCodeThread.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelnolix.callphonevideoshow.tools.ToastUtils;

/**
 * 类名：SendCodeClickListener
 * 描述：发送验证码按钮的点击处理
 */
class SendCodeClickListener implements View.OnClickListener {
	private final EditText phoneEdit;
	private final Context context;
	final RechargeManager outer;

	SendCodeClickListener(RechargeManager outer, EditText phoneEdit,
			Context context) {
		this.outer = outer;
		this.phoneEdit = phoneEdit;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		/* 判断手机号是否符合条件 */
		if (phoneEdit.getText().toString().equals("")) {
			// Uses the manager's stored context, while the invalid-number toast uses this
			// listener's own.
			ToastUtils.show(RechargeManager.appContext, "未输入手机号");
		} else if (phoneEdit.getText().toString()
					.matches("[1][3578]\\d{9}")) {
				/* 请求验证码 */
				new SendCodeThread(this, phoneEdit).start();
			} else {
				ToastUtils.show(context, "请输入有效手机号");
			}
	}
}
