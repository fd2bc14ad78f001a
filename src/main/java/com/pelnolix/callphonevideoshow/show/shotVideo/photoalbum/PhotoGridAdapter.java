/*
 * Binds each ImageItem of the given list to a grid cell and also serves as the grid's click
 * listener. The selection lives in the static SelectedPhotos, so every screen using this adapter
 * sees the same picks. After each toggle the whole grid rebinds to redraw the check marks.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

import java.util.List;

/**
 * Photo grid of AlbumActivity and ShowAllPhoto. A tap adds the photo to SelectedPhotos or takes it
 * out again; the check mark shows whether it is in there.
 */
class PhotoGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private List<ImageItem> photos;

	PhotoGridAdapter(Context context, List<ImageItem> photos) {
		this.context = context;
		// The list is kept by reference, so later changes to it show after notifyDataSetChanged.
		this.photos = photos;
	}

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		return photos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled view; the child views are looked up again on
			// every bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_album_photo, parent, false);
		}
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.photo_thumbnail);
		ImageView check = (ImageView) convertView.findViewById(R.id.photo_check);
		ImageItem item = photos.get(position);
		AppState.getInstance().imageLoader.displayImage("file://" + item.path, thumbnail,
				AppState.getInstance().displayOptions, null);
		// contains uses ImageItem.equals to decide whether the mark shows.
		check.setVisibility(SelectedPhotos.items.contains(item) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = photos.get(position);
		// remove returns true only when the item was already picked, so one call both tests and
		// unselects; count moves by one either way, keeping it equal to items.size().
		if (SelectedPhotos.items.remove(item)) {
			SelectedPhotos.count -= 1;
		} else {
			SelectedPhotos.items.add(item);
			SelectedPhotos.count += 1;
		}
		notifyDataSetChanged();
	}
}
