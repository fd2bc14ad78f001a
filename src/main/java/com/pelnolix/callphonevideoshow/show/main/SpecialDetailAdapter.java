/*
 * Lists the detail activity's videos with a title and thumbnail, recycling rows through
 * ViewHolder. Each bind starts a thumbnail load with a fresh DetailImageLoadingListener and
 * DetailProgressListener tied to that row's holder. The row's progress bar therefore appears and
 * fills during the load and is hidden when the load ends.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class SpecialDetailAdapter extends BaseAdapter {
	final SpecialDetailActivity activity;
	
	public SpecialDetailAdapter(SpecialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = this.activity.activity.getLayoutInflater().inflate(
					R.layout.item_detail, parent, false);
			holder = new ViewHolder(this);
			assert convertView != null;
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(this.activity.videos
				.get(position).title);

		// New listeners are created on every bind, so progress always goes to the holder the row
		// currently uses, even after the view is recycled.
		activity.imageLoader.displayImage(
				this.activity.videos.get(position).imgPath,
				holder.thumbnail, this.activity.displayOptions,
				new DetailImageLoadingListener(this, holder),
				new DetailProgressListener(this, holder));

		return convertView;
	}

}
