/*
 * Shows a video list chosen by pageIndex (default 8) and keeps a static instance while alive.
 * setSelectedVideo applies a picked video to the contacts waiting in AppState.pendingContacts, and
 * onEmptyList reveals the empty hint.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

import java.util.ArrayList;

/**
 * 视频列表页面(草稿、本地视频等)，列表后面带推荐视频
 */
public class CommonVideoActivityHasRecommend extends FragmentActivity {
	
	public static CommonVideoActivityHasRecommend instance = null;
	
	VideoListFragment videoFragment;
	// 双击标题栏回到顶部
	int touchCount;
	long firstTouchTime;
	long secondTouchTime;

	/**
	 * 把选中的视频设为待设置联系人(pendingContacts)的来电视频
	 */
	public static void setSelectedVideo(VideoInfo video) {
		// Passes a copy of the pending list, so clearing pendingContacts on the next line cannot
		// empty the list setFriendVideo was given.
		AppState.getInstance().setFriendVideo(video.id, new ArrayList<String>(AppState.getInstance().pendingContacts));
		AppState.getInstance().pendingContacts.clear();
	}
	
	/**
	 * 列表为空时显示提示
	 */
	public void onEmptyList() {
		// setContentView must have run first, since the hint view is looked up in this page's
		// layout.
		findViewById(R.id.common_empty_hint).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_activity);
		instance = this;
		
		Intent intent = getIntent();
		findViewById(R.id.common_back).setOnClickListener(new RecommendCloseListener(this));
		findViewById(R.id.common_title_bar).setOnTouchListener(new DoubleTapListener(this));
		
		videoFragment = VideoListFragment.newFragment(intent.getIntExtra("pageIndex", 8), intent.getStringExtra("parameter1"));
		getSupportFragmentManager().beginTransaction().add(R.id.common_content, videoFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
