/*
 * Enables the pay button only while the code field holds exactly four characters. The check runs
 * after every edit, so any other length, including empty or five, disables it again.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 类名：CodeTextWatcher
 * 描述：验证码满4位时启用支付按钮
 */
class CodeTextWatcher implements TextWatcher {
	private final EditText codeEdit;
	private final TextView button;
	final RechargeManager outer;

	CodeTextWatcher(RechargeManager outer, EditText codeEdit, TextView button) {
		this.outer = outer;
		this.codeEdit = codeEdit;
		this.button = button;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		/* 判断验证码是否符合条件 */
		if (codeEdit.getText().toString().length() == 4) {
			// Length counts characters, not digits, so any four characters enable payment.
			button.setEnabled(true);
		} else {
			button.setEnabled(false);
		}
	}

}
