/*
 * Closes the number input dialog and discards whatever was typed.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class CancelInputListener implements View.OnClickListener {
	
	final NumberInputView dialog;
	
	CancelInputListener(NumberInputView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
