/*
 * When the back key reaches the dialog, finishes the activity held by the VIP dialog listener;
 * returning false leaves the key unconsumed, so the dialog's default back handling still runs.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final VipDialogClickListener dialogListener;
	
	BackKeyListener(VipDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			dialogListener.activity.finish();
		}
		return false;
	}

}
