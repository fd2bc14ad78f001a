/*
 * Shows one folder's photos from the static dataList in a grid whose adapter also handles taps, so
 * picks go straight into SelectedPhotos. On create the activity stores itself in the static
 * instance. Back closes the screen. Preview opens GalleryActivity only when something is picked,
 * and on return the grid rebinds so the check marks match the selection.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

import java.util.ArrayList;

/**
 * The photos of one folder (dataList, set by FolderClickListener; title from the "folderName"
 * extra). Preview opens the picked photos in GalleryActivity.
 */
public class ShowAllPhoto extends Activity implements View.OnClickListener {
	/**
	 * Static and shared; it must be filled before this screen is created, because the adapter is
	 * built around this very list.
	 */
	public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
	public static Context instance;
	private PhotoGridAdapter gridAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_all_back:
				finish();
				break;
			case R.id.show_all_preview:
				// With nothing picked, a tap on preview does nothing.
				if (SelectedPhotos.items.size() > 0) {
					startActivity(new Intent(this, GalleryActivity.class));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_all_photo);
		instance = this;

		((TextView) findViewById(R.id.show_all_title)).setText(getIntent().getStringExtra("folderName"));
		// The same adapter object serves as the grid's adapter and as its item click listener.
		gridAdapter = new PhotoGridAdapter(this, dataList);
		GridView grid = (GridView) findViewById(R.id.show_all_grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(gridAdapter);
		findViewById(R.id.show_all_back).setOnClickListener(this);
		findViewById(R.id.show_all_preview).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GalleryActivity empties the selection when it closes.
		gridAdapter.notifyDataSetChanged();
	}
}
