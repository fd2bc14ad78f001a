package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.assembly.org.nsg.ui.adapter.CardListAdapter;

import java.util.ArrayList;

/**
 * Returns the choice to ChangeText: the numbers checked in the list under "numbers" while the list
 * is shown, no extra for all contacts.
 */
class CardOkListener implements View.OnClickListener {
	final ChangeTextCard activity;

	CardOkListener(ChangeTextCard activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		if (activity.listView.getVisibility() == View.VISIBLE) {
			data.putStringArrayListExtra("numbers", new ArrayList<String>(
					((CardListAdapter) activity.listView.getAdapter()).selectedNumbers));
		}
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
