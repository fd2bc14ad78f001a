/*
 * Enables the manager's send-code button only while the phone field holds eleven digits starting
 * with 1 and then 3, 5, 7 or 8.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 类名：PhoneTextWatcher
 * 描述：手机号有效时启用发送验证码按钮
 */
class PhoneTextWatcher implements TextWatcher {
	private final EditText phoneEdit;
	final RechargeManager outer;

	PhoneTextWatcher(RechargeManager outer, EditText phoneEdit) {
		this.outer = outer;
		this.phoneEdit = phoneEdit;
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
		// matches needs the whole text to fit, so 13812345678 enables the button, while a twelfth
		// digit or a leading +86 disables it.
		if (phoneEdit.getText().toString()
				.matches("[1][3578]\\d{9}")) {
			outer.codeButton.setEnabled(true);
		} else {
			outer.codeButton.setEnabled(false);
		}
	}
}
