/*
 * Lists topic banners given by the "titles" string-array extra through SpecialAdapter, and sends
 * taps to SpecialItemClickListener; both are constructed with this activity.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.pelnolix.callphonevideoshow.R;

/**
 * 专题活动列表：每行显示一张专题横幅图片（extra "titles" 为横幅图片地址），点击进入专题详情
 */
public class SpecialActivity extends Activity {

	String[] titles;// 专题横幅图片地址
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.special);
		context = this;

		titles = getIntent().getStringArrayExtra("titles");
		// A missing extra becomes an empty array, so later reads of titles never meet null.
		if (titles == null) {
			titles = new String[0];
		}
		ListView listView = (ListView) findViewById(R.id.special_list);
		listView.setAdapter(new SpecialAdapter(this));
		listView.setOnItemClickListener(new SpecialItemClickListener(this));
	}
}
