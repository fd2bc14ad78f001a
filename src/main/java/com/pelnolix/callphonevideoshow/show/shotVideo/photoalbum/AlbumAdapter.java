/*
 * Feeds a grid of album folders from the shared static AlbumActivity.contentList, so that list
 * must be filled before the grid asks for rows. Each cell keeps a PhotoViewHolder in its tag and
 * shows the folder name and photo count. Its thumbnail comes from an asynchronous load in the
 * adapter's BitmapCache, and one BitmapCallback serves every cell.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

/**
 * Folder grid over AlbumActivity.contentList: the first photo of each folder, its name and its
 * photo count. A tap opens the folder in ShowAllPhoto.
 */
public class AlbumAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	Context context;
	/**
	 * One cache per adapter; it holds the bitmaps that BitmapLoadThread stores with putBitmap.
	 */
	private BitmapCache cache = new BitmapCache();
	/**
	 * A single callback for all cells; each finished load hands it the view and the path the load
	 * started for.
	 */
	private BitmapLoadCallback callback = new BitmapCallback(this);

	public AlbumAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return AlbumActivity.contentList.size();
	}

	public Object getItem(int position) {
		return AlbumActivity.contentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		// A new cell is inflated and its child views are looked up once; a recycled cell takes the
		// holder from its tag instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_album_folder, parent, false);
			holder = new PhotoViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.folder_thumbnail);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.folder_select);
			holder.folderIcon = (ImageView) convertView.findViewById(R.id.folder_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.folder_name);
			holder.countText = (TextView) convertView.findViewById(R.id.folder_count);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		ImageFolder folder = AlbumActivity.contentList.get(position);
		holder.titleText.setText(folder.folderName);
		holder.countText.setText(String.valueOf(folder.images.size()));
		// The select mark stays hidden in the folder grid.
		holder.selectIcon.setVisibility(View.GONE);
		// The tag is the path BitmapCallback compares with, so a recycled cell ignores late loads.
		String path = folder.images.get(0).path;
		// Each folder needs at least one image, since images.get(0) supplies the thumbnail path.
		holder.thumbnail.setTag(path);
		cache.loadImage(holder.thumbnail, null, path, callback);
		// A new listener is made on every bind so it carries this cell's position and select icon;
		// context must be an Activity, or the cast throws ClassCastException.
		holder.thumbnail.setOnClickListener(new FolderClickListener(this, position,
				((Activity) context).getIntent(), holder.selectIcon));
		return convertView;
	}
}
