package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.view.View;
import android.widget.RadioGroup;

import com.pelnolix.callphonevideoshow.R;

/**
 * radio_first means all contacts, radio_second the contacts checked in the list, which is shown
 * only then.
 */
class CardCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ChangeTextCard activity;

	CardCheckListener(ChangeTextCard activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.listView.setVisibility(checkedId == R.id.radio_second ? View.VISIBLE : View.GONE);
	}
}
