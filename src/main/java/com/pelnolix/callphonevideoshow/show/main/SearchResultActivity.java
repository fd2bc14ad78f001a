/*
 * Hosts one VideoListFragment built from the intent's pageIndex (default 11) and parameter1, with
 * typeName as the title. The static instance is set in onCreate and cleared in onDestroy, so it is
 * non-null only while this screen exists.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

/**
 * 搜索结果页：extra pageIndex（11 = 搜索）、typeName（标题）、parameter1（搜索关键字）
 */
public class SearchResultActivity extends FragmentActivity {

	static SearchResultActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_result);
		instance = this;

		int pageIndex = getIntent().getIntExtra("pageIndex", 11);
		((TextView) findViewById(R.id.search_result_title)).setText(getIntent().getStringExtra("typeName"));
		findViewById(R.id.search_result_close).setOnClickListener(new SearchResultCloseListener(this));
		// replace swaps out any fragment already in the container, such as one restored after the
		// activity is recreated, so only one list is shown.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.search_result_content,
						VideoListFragment.newFragment(pageIndex, getIntent().getStringExtra("parameter1")))
				.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
