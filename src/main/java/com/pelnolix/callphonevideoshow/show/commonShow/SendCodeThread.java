/*
 * Worker thread that starts the dialog's countdown and then posts the phone field's number to
 * requestCode.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

class SendCodeThread extends Thread {
	
	final SendCodeClickListener listener;
	
	SendCodeThread(SendCodeClickListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		if (listener.dialog.phoneEdit.getText().toString() != null) {
			listener.dialog.countDownTimer.start();
			listener.dialog.requestCode(listener.dialog.phoneEdit.getText()
					.toString());
		}
	}
	
}
