/*
 * Opens SearchResultActivity for the current search text. It passes page index 11, a results
 * title, and the text as parameter1, the same extras the Enter-key listener sends.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;
import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context,
				SearchResultActivity.class);
		i.putExtra("pageIndex", 11);
		i.putExtra("typeName", "搜索结果");
		i.putExtra("parameter1", activity.searchInput.getText().toString());
		activity.context.startActivity(i);
	}
}
