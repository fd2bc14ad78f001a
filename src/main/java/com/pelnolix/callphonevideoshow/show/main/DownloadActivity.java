/*
 * Shows a pull-to-refresh grid backed by a DownloadAdapter and publishes the live instance through
 * a static field, so other code can reach it and call refreshList to redraw the grid after the
 * adapter's data changes.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;

public class DownloadActivity extends FragmentActivity {
	
	DownloadAdapter adapter;
	public RoundProgressBar progressBar;
	
	public void refreshList(){
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive and
	 * callers must check it before use.
	 */
	public static Context activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download);
		
		activity = this;
		
		this.findViewById(R.id.downloadFinish).setOnClickListener(new FinishClickListener(this));
		
		PullToRefreshGridView gridView = (PullToRefreshGridView) findViewById(R.id.downloadGrid);
		adapter = new DownloadAdapter(this);
		gridView.setAdapter(adapter);		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
