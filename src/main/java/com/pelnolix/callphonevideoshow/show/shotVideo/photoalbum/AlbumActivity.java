/*
 * Shows every image in the device's media store in one grid, newest first, and groups the same
 * images by folder into the static contentList for ImageFile. The selection lives in
 * SelectedPhotos: preview opens GalleryActivity only when something is selected, and cancel clears
 * the selection and closes. The instance and adapter statics are set in onCreate. A receiver for
 * "data.broadcast.action" is registered from onCreate until onDestroy, and onResume redraws the
 * grid.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.pelnolix.callphonevideoshow.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album picker: every photo on the device in one grid, grouped into contentList by folder for
 * ImageFile. Preview opens the picked photos in GalleryActivity.
 */
@SuppressLint("NewApi")
public class AlbumActivity extends Activity implements View.OnClickListener {
	public static Context instance;
	/**
	 * loadPhotos replaces this with a new list on each call, so a holder of the old list keeps the
	 * folders from before.
	 */
	public static List<ImageFolder> contentList = new ArrayList<ImageFolder>();
	public static BaseAdapter adapter;
	private AlbumRefreshReceiver refreshReceiver = new AlbumRefreshReceiver();

	// 按相册分组读取手机中的所有图片
	private ArrayList<ImageItem> loadPhotos() {
		ArrayList<ImageItem> photos = new ArrayList<ImageItem>();
		// The LinkedHashMap keeps folders in the order of their first image, which under
		// DATE_ADDED DESC puts the folder with the newest image first.
		Map<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// If the query returns null, no photos are listed and contentList ends up empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.path = cursor.getString(0);
				item.name = cursor.getString(1);
				item.folder = cursor.getString(2);
				// Folders are keyed by BUCKET_DISPLAY_NAME, so two directories with the same
				// display name are merged into one folder.
				ImageFolder folder = folders.get(item.folder);
				if (folder == null) {
					folder = new ImageFolder();
					folder.folderName = item.folder;
					folder.images = new ArrayList<ImageItem>();
					folders.put(item.folder, folder);
				}
				folder.images.add(item);
				photos.add(item);
			}
			cursor.close();
		}
		contentList = new ArrayList<ImageFolder>(folders.values());
		return photos;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.album_folders:
				startActivity(new Intent(this, ImageFile.class));
				break;
			case R.id.album_preview:
				if (SelectedPhotos.items.size() > 0) {
					startActivity(new Intent(this, GalleryActivity.class));
				}
				break;
			case R.id.album_cancel:
				SelectedPhotos.items.clear();
				// Both the items and the count are reset, so the next picker session starts with
				// nothing selected.
				SelectedPhotos.count = 0;
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_album);
		instance = this;

		PhotoGridAdapter gridAdapter = new PhotoGridAdapter(this, loadPhotos());
		// The static adapter is set here, before onResume runs and uses it.
		adapter = gridAdapter;
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(gridAdapter);
		findViewById(R.id.album_folders).setOnClickListener(this);
		findViewById(R.id.album_preview).setOnClickListener(this);
		findViewById(R.id.album_cancel).setOnClickListener(this);
		// 相册预览中删除照片后刷新选中状态；Android 13起应用内广播的接收者须声明不导出
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GalleryActivity empties the selection when it closes.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Unregistering pairs with the registration in onCreate; without it the receiver would
		// stay registered after this activity is destroyed.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
