/*
 * Opens SearchActivity on click; the intent is built from the static MainActivity.instance but
 * started through the listener's own activity.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final MainActivity activity;

	SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainActivity.instance,
				SearchActivity.class);
		activity.startActivity(intent);
	}
}
