/*
 * Empties the search input and hides the search button when the clear view is clicked.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
		activity.searchButton.setVisibility(View.GONE);
	}
}
