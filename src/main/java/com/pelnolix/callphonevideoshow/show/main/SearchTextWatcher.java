/*
 * Only afterTextChanged acts: it shows searchButton when the field holds at least one character,
 * even a single space, and sets it to GONE, freeing its space, when the field is empty.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有输入内容时显示搜索按钮，输入框清空时隐藏
 */
class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
