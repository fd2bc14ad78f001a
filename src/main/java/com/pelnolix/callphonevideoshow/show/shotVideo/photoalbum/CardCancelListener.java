package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.view.View;

/**
 * Closes the contact screen without a result, so ChangeText keeps its text as it is.
 */
class CardCancelListener implements View.OnClickListener {
	final ChangeTextCard activity;

	CardCancelListener(ChangeTextCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
