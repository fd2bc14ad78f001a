/*
 * Screen with two grids. One lists the files in the draft resource directory, and the other shows
 * thumbnails of videos queried from the app's video store. onResume rereads the directory and
 * recomputes the count that the local adapter reports, so the file grid is refreshed whenever the
 * screen resumes. A tap in either grid goes through openDraftVideo to DraftVideoShowActivity.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.shotVideo.DraftVideoShowActivity;
import com.pelnolix.callphonevideoshow.tools.MyGridView;

import java.io.File;

public class ShotLocalVideoActivity extends FragmentActivity {

	/**
	 * Set to this in onCreate and cleared in onDestroy; the adapters and openDraftVideo read it.
	 */
	ContextWrapper context;

	private MyGridView localGridView;
	private LocalFileAdapter localFileAdapter;

	private MyGridView videoInfoGridView;

	File[] videoFiles;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public int fullPageCount;
	public int remainderCount;
	public int fileCount;
	public final int pageSize = 10;

	/**
	 * Opens videoPath, the file shown at position in the grid that was tapped.
	 */
	void openDraftVideo(final String videoPath, final int position) {
		Intent openVideoIntent = new Intent(context, DraftVideoShowActivity.class);
		// DraftVideoShowActivity receives from_diy set to 1, the video's path and its grid
		// position.
		openVideoIntent.putExtra("from_diy", 1);
		openVideoIntent.putExtra("videoPath", videoPath);
		openVideoIntent.putExtra("position", position);
		context.startActivity(openVideoIntent);
	}

	private void initViews() {
		findViewById(R.id.headerTitleLeft).setOnClickListener(new FinishClickListener(this));

		localGridView = (MyGridView) findViewById(R.id.gridViewLocal);
		localFileAdapter = new LocalFileAdapter(this);
		localGridView.setAdapter(localFileAdapter);
		localGridView.setOnItemClickListener(new VideoItemClickListener(this));

		videoInfoGridView = (MyGridView) findViewById(R.id.gridViewUrl);
		VideoInfoAdapter videoInfoAdapter = new VideoInfoAdapter(this, context,
				AppState.getInstance().videoStore.queryVideos(false, -1, -1, true));
		videoInfoGridView.setAdapter(videoInfoAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shot);
		// context must be set before initViews, which passes it to VideoInfoAdapter's constructor.
		context = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		videoFiles = new File(AppPaths.draftCallShowResDir).listFiles();
		// listFiles returns null when the path is not a directory or cannot be read; fileCount is
		// then left unchanged.
		if (videoFiles != null) {
			fileCount = videoFiles.length;
		}

		// The number of cells shown is capped at pageSize: 25 files give 10, 7 files give 7 (7 %
		// 10), and no files give 0.
		remainderCount = fileCount > pageSize ? pageSize : (fileCount % pageSize);
		localFileAdapter.notifyDataSetChanged();
	}

}
