/*
 * Lists video files in a grid. onCreate shows the loading layout, starts a ScanStorageThread with
 * this activity and attaches a LocalItemClickListener to the grid. scanFiles passes each entry of
 * a directory to a VideoFileFilter that holds the target list, and startResultActivity opens
 * ResultLocal with the upload outcome.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class Local extends Activity {
	
	PullToRefreshGridView videoGrid;
	LocalGridAdapter adapter;
	List<VideoInfo> videos = new ArrayList<VideoInfo>();
	
	private List<Integer> fileIds = new ArrayList<Integer>();
	private List<VideoInfo> thisVideos = new ArrayList<VideoInfo>();
	
	RelativeLayout loadingLayout;//加载中布局
	LinearLayout progressLayout;//进度条布局
	
	/**
	 * The array returned by listFiles is discarded, so any collected videos come only from what
	 * VideoFileFilter does with the list it was given.
	 */
	final void scanFiles(final List<VideoInfo> videos, File dir) {
		dir.listFiles(new VideoFileFilter(this,videos));
	}

	final void startResultActivity(boolean uploaded) {
		// Uses the static activity as the Intent's context, so it must run before onDestroy sets
		// that field to null.
		Intent it = new Intent(activity, ResultLocal.class);
		it.putExtra("result", uploaded);//是否上传成功
		startActivity(it);
	}
	
	private void initViews() {
		this.findViewById(R.id.finish).setOnClickListener(new FinishLocalClickListener(this));
		loadingLayout = (RelativeLayout)findViewById(R.id.loadingLayout);
		loadingLayout.setVisibility(View.VISIBLE);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
	}

	static Context activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.local);
		
		activity = this;
		initViews();
		
		ScanStorageThread t = new ScanStorageThread(this);
		t.start();
		
		videoGrid = (PullToRefreshGridView) findViewById(R.id.videoGrid);
		videoGrid.setOnItemClickListener(new LocalItemClickListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
