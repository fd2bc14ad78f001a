/*
 * Shows one video list chosen by the pageIndex extra (default 0), passes parameter1 through, and
 * uses typeName as the title. A static instance points to the live page from onCreate until
 * onDestroy, so other code can reach it while it exists.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.videoShow.CardVideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

/**
 * 通用的视频列表页面，显示pageIndex对应的视频列表
 */
public class CommonVideoActivity extends FragmentActivity {
	
	public static CommonVideoActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_activity);
		instance = this;
		
		Intent intent = getIntent();
		((TextView) findViewById(R.id.common_title)).setText(intent.getStringExtra("typeName"));
		findViewById(R.id.common_back).setOnClickListener(new CommonVideoCloseListener(this));
		
		VideoListFragment fragment = VideoListFragment.newFragment(intent.getIntExtra("pageIndex", 0), intent.getStringExtra("parameter1"));
		// Only the card-video list takes a displayMode; the extra defaults to -1 when absent.
		if (fragment instanceof CardVideoListFragment) {
			// 选视频的列表：2设为来电视频，3设为名片视频
			((CardVideoListFragment) fragment).displayMode = intent.getIntExtra("displayMode", -1);
		}
		getSupportFragmentManager().beginTransaction().add(R.id.common_content, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep a destroyed page reachable.
		instance = null;
	}
}
