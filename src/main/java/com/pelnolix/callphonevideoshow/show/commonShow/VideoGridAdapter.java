/*
 * Binds each video in the list it was given to a grid row, showing the image through the shared
 * image loader and the title as text. Rows are recycled, so each bind sets the image, the title
 * and a new GridItemClickListener holding this adapter and the row position.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.util.List;

/**
 * 视频页面底部的推荐列表
 */
class VideoGridAdapter extends BaseAdapter {
	
	final VideoEffectShowActivity activity;
	final List<VideoInfo> videos;
	
	VideoGridAdapter(VideoEffectShowActivity activity, List<VideoInfo> videos) {
		this.activity = activity;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A layout is inflated only when no recycled view is passed in; a recycled row keeps
			// its old content until the lines below overwrite it.
			convertView = LayoutInflater.from(activity).inflate(R.layout.video_effect_grid_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.grid_item_image);
		TextView title = (TextView) convertView.findViewById(R.id.grid_item_title);
		VideoInfo video = videos.get(position);
		AppState.getInstance().imageLoader.displayImage(video.imgPath, image, AppState.getInstance().displayOptions, null);
		title.setText(video.title);
		// A new listener is set on every bind so that a recycled row never keeps the position of
		// the item it showed before.
		convertView.setOnClickListener(new GridItemClickListener(this, position));
		return convertView;
	}

}
