/*
 * Shows one row per entry of SpecialActivity.titles and loads each entry as an image URI into the
 * row's image view. Recycled rows keep their views in SpecialViewHolder. A single
 * CachedImageLoadingListener per adapter fades images in the first time they are displayed.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

class SpecialAdapter extends BaseAdapter {
	final SpecialActivity activity;
	
	/**
	 * One listener serves every row. Its record of displayed URIs is static, so it is shared with
	 * all other users of that class.
	 */
	private ImageLoadingListener imageLoadingListener = new CachedImageLoadingListener();
	
	SpecialAdapter(SpecialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.titles.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialViewHolder holder;
		
		if (convertView == null) {
			convertView = ((Activity) activity.context).getLayoutInflater().inflate(
					R.layout.item_activity, parent, false);

			holder = new SpecialViewHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.activity_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.activity_image);
			convertView.setTag(holder);
		} else {
			holder = (SpecialViewHolder) convertView.getTag();
		}
		
		// The titles entry at this position is what the loader receives as the image URI.
		AppState.getInstance().imageLoader.displayImage(
				activity.titles[position],
				holder.imageView, AppState.getInstance().displayOptions,
				imageLoadingListener);
		return convertView;
	}
}
