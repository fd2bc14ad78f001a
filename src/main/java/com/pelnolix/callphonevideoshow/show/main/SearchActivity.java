/*
 * Builds the search screen and gives each kind of event to its own listener, each constructed with
 * this activity: touches on the root, the back, clear and search buttons, key presses and text
 * changes. The fields stay package-visible so that those listeners can reach them.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.pelnolix.callphonevideoshow.R;

/**
 * 搜索页：输入关键字后按回车或点搜索按钮，进入搜索结果页；向右滑动关闭
 */
public class SearchActivity extends Activity {

	Context context;
	EditText searchInput;// 搜索输入框
	View searchButton;// 搜索按钮，有输入内容时显示
	float downX, downY, upX, upY;// 滑动关闭用的触摸坐标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		context = this;

		findViewById(R.id.search_root).setOnTouchListener(new SearchSwipeTouchListener(this));
		findViewById(R.id.search_back).setOnClickListener(new SearchBackClickListener(this));
		findViewById(R.id.search_clear).setOnClickListener(new SearchClearClickListener(this));
		// searchButton must be assigned before the text watcher is added, because
		// SearchTextWatcher sets its visibility on every edit.
		searchButton = findViewById(R.id.search_button);
		searchButton.setOnClickListener(new SearchResultClickListener(this));
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnKeyListener(new SearchEnterKeyListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}
}
