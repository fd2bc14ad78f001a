/*
 * Enables the bind button only while the code field holds exactly four characters, switching its
 * text color between the active and inactive colors after every edit.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelnolix.callphonevideoshow.R;

class CodeLengthWatcher implements TextWatcher {
	
	final BindPhoneDialog dialog;
	private final Context context;
	
	CodeLengthWatcher(BindPhoneDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = dialog.codeEdit.getText().toString();
		// Only the length is checked, not the content: 3 or 5 characters disable the button, and
		// any 4 characters enable it.
		if (code.length() == 4) {
			dialog.bindButton.setTextColor(context.getResources().getColor(R.color.dialog_pay_button));
			dialog.bindButton.setEnabled(true);
		} else {
			dialog.bindButton.setTextColor(context.getResources().getColor(R.color.bind_phone_time));
			dialog.bindButton.setEnabled(false);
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
