/*
 * Closes the activity held in SearchResultActivity.instance when clicked, not the activity passed
 * to the constructor.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class SearchResultCloseListener implements View.OnClickListener {
	final SearchResultActivity activity;
	
	SearchResultCloseListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SearchResultActivity.instance.finish();
	}
}
