/*
 * Makes the back key on the buy dialog close both the dialog and the video page.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 购买对话框的返回键：关闭对话框并退出页面
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
	
	final VideoEffectShowActivity activity;
	
	DialogKeyListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			activity.finish();
			// Returning true consumes the key so the dialog does not handle it again; other keys
			// pass through.
			return true;
		}
		return false;
	}

}
