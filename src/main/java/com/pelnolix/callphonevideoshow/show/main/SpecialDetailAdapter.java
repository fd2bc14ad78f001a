package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class SpecialDetailAdapter extends BaseAdapter {
	private static final boolean assertionsDisabled = !SpecialDetailActivity.class.desiredAssertionStatus();
	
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
		ViewHolder localViewHolder;
		if (convertView == null) {
			convertView = this.activity.activity.getLayoutInflater().inflate(
					R.layout.item_detail, parent, false);
			localViewHolder = new ViewHolder(this);
			if (!assertionsDisabled && convertView == null) {
				throw new AssertionError();
			}
			localViewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image);
			localViewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			localViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			convertView.setTag(localViewHolder);
		} else {
			localViewHolder = (ViewHolder) convertView.getTag();
		}
		localViewHolder.titleText.setText(this.activity.videos
				.get(position).title);

		activity.imageLoader.displayImage(
				this.activity.videos.get(position).imgPath,
				localViewHolder.thumbnail, this.activity.displayOptions,
				new DetailImageLoadingListener(this, localViewHolder),
				new DetailProgressListener(this, localViewHolder));

		return convertView;
	}

}
