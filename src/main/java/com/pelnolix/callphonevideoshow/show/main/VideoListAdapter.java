/*
 * Lists purchased videos for the Memory screen, one row each with the title, purchase time, and
 * price shown after a minus sign; for example, price 10 shows "- 10". Rows are recycled through
 * VideoViewHolder and read directly from the list given to the constructor.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.util.List;

class VideoListAdapter extends BaseAdapter {
	final Memory owner;
	
	private LayoutInflater inflater;

	private List<VideoInfo> videos;

	public VideoListAdapter(Memory owner, Context context, List videos) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.videos = videos;
	}

	@Override
	public int getCount() {
		return this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the video at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_has_buyed, null);

			holder = new VideoViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.video_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.buy_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.buy_price);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		holder.titleView.setText(videos.get(position).title);

		holder.timeView.setText(videos.get(position).time);

		holder.priceView.setText("- " + videos.get(position).price);
		return convertView;
	}
}
