/*
 * Worker thread that reads the phone and code fields and passes them to the dialog's bindPhone,
 * which blocks on HTTP.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

class BindThread extends Thread {
	
	final BindClickListener listener;
	
	BindThread(BindClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dialog.bindPhone(
				listener.dialog.phoneEdit.getText().toString(),
				listener.dialog.codeEdit.getText().toString());
	}

}
