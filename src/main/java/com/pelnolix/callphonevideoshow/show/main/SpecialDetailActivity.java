/*
 * Loads the videos of one topic from the local video store, chosen by the "apecialType" extra
 * (default 0), and shows them in a pull-to-refresh list with refreshing turned off and a banner
 * image as a header. The adapter and the click listener are constructed with this activity.
 * startEffectShow plays an entry by making it AppState's current video and opening
 * VideoEffectShowActivity.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;

import java.util.List;

/**
 * 专题详情：extra "apecialType" 为专题序号，列出该类别的本地缓存视频；
 * 专题 0 的视频可点击播放
 */
public class SpecialDetailActivity extends Activity {

	List<VideoInfo> videos;
	Activity activity;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	int specialType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.special_detail);
		activity = this;
		imageLoader = AppState.getInstance().imageLoader;
		displayOptions = AppState.getInstance().displayOptions;
		specialType = getIntent().getIntExtra("apecialType", 0);
		// The videos are queried once in onCreate; the list is not reloaded while the screen stays
		// open.
		videos = AppState.getInstance().videoStore.queryVideos(false, -1, specialType, false);

		PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.special_detail_list);
		// DISABLED stops the list from refreshing, so it behaves as a plain list with headers.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// 列表头：下拉刷新头部和专题横幅各占一行，所以第一个视频在 position 2
		ImageView banner = new ImageView(this);
		banner.setImageResource(R.drawable.special_banner);
		listView.getRefreshableView().addHeaderView(banner);
		listView.setAdapter(new SpecialDetailAdapter(this));
		listView.setOnItemClickListener(new SpecialDetailItemClickListener(this));
	}

	/**
	 * 播放专题中的第 index 个视频
	 */
	void startEffectShow(int index) {
		// index counts entries in videos, not list rows, so a click on the row showing the first
		// video must pass 0.
		AppState.getInstance().currentVideo = videos.get(index);
		startActivity(new Intent(this, VideoEffectShowActivity.class));
	}
}
