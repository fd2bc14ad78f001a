/*
 * Shows Local's scanned videos in a grid, inflating select_video rows, caching their views in a
 * VideoItemHolder stored as the row's tag, and filling each thumbnail from the video's path on
 * every bind.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.util.ArrayList;
import java.util.List;

class LocalGridAdapter extends BaseAdapter {
	final Local activity;
	private List<VideoInfo> videos = new ArrayList<VideoInfo>();

	public LocalGridAdapter(Local activity, List videos, Context context) {
		this.activity = activity;
		// Keeps the caller's list itself, not a copy, so it is the same object as Local's videos
		// list.
		this.videos = videos;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {

		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to its video only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoItemHolder holder;
		if (convertView == null) {
			// A null convertView means no row to recycle: inflate against parent without
			// attaching, since the grid attaches the row itself.
			convertView = LayoutInflater.from(Local.activity).inflate(
					R.layout.select_video, parent, false);
			holder = new VideoItemHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (VideoItemHolder) convertView.getTag();
		}
		// The thumbnail is regenerated on every bind, recycled row or not, on the thread that
		// calls getView.
		holder.thumbnail.setImageBitmap(FileUtil.getVideoThumbnail(
				videos.get(position).imgPath, 300, 300, 1));
		return convertView;
	}

}
