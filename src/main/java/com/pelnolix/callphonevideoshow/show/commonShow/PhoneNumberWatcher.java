/*
 * Enables the send-code button only while the phone field matches the 11-digit pattern, re-checked
 * after every edit.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher {
	
	final BindPhoneDialog dialog;
	
	PhoneNumberWatcher(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone = dialog.phoneEdit.getText().toString();
		// The pattern is 1, then one of 3, 5, 7 or 8, then nine digits: 15000000000 passes, while
		// 12000000000 and any ten-digit input fail.
		if(phone.matches("[1][3578]\\d{9}")){
			dialog.sendCodeButton.setEnabled(true);
		}else{
			dialog.sendCodeButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

}
