/*
 * Moves the typed phone number from the input dialog into a new bind dialog.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

/**
 * 输入的手机号交给绑定对话框，经短信验证码确认后绑定
 */
class ConfirmInputListener implements View.OnClickListener {
	
	final NumberInputView dialog;
	
	ConfirmInputListener(NumberInputView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BindPhoneDialog bindDialog = new BindPhoneDialog(dialog.getContext());
		// Copies the typed text into the new dialog before showing it, so the number need not be
		// entered twice.
		bindDialog.phoneEdit.setText(dialog.getPhoneInput().getText());
		bindDialog.show();
	}

}
