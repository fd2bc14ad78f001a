/*
 * Closes the Money activity when the dialog button it is attached to is pressed, whatever the
 * value of which.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
	final Money activity;
	
	FinishDialogClickListener(Money activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
