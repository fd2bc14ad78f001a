/*
 * When the Enter key is released in the search field, hides the soft keyboard and opens
 * SearchResultActivity with the typed text. It uses the same extras as SearchResultClickListener.
 * Returns false for every key, so the view still handles the key normally.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchEnterKeyListener implements View.OnKeyListener {
	final SearchActivity activity;
	
	SearchEnterKeyListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Reacting only to ACTION_UP means one press opens one result page rather than one page
		// for the down event and another for the up event.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// 转到搜索结果页
			Intent i = new Intent(activity.context, SearchResultActivity.class);
			i.putExtra("pageIndex", 11);
			i.putExtra("typeName", "搜索结果");
			i.putExtra("parameter1", activity.searchInput.getText().toString()); // 搜索内容
			activity.context.startActivity(i);
		}
		return false;
	}
}
