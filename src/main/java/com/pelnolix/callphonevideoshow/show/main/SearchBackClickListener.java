/*
 * Closes the search activity when the back view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
