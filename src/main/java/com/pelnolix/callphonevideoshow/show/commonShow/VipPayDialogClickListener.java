/*
 * Behaves the same as VipPayClickListener, starting VipPay from the listener's
 * VideoEffectShowActivity; it is attached to the full-width prompt shown on the video-list path.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.main.VipPay;

class VipPayDialogClickListener implements View.OnClickListener {
	
	final VipDialogClickListener dialogListener;
	
	VipPayDialogClickListener(VipDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialogListener.activity, VipPay.class);
		dialogListener.activity.startActivity(intent);
	}

}
