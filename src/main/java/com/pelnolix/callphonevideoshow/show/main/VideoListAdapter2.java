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

class VideoListAdapter2 extends BaseAdapter {
	final Local activity;
	private List<VideoInfo> videos = new ArrayList<VideoInfo>();

	/**
	 * Keeps the caller's list itself, so entries added later appear after notifyDataSetChanged.
	 */
	public VideoListAdapter2(Local mainLocal, List videos, Context context) {
		this.activity = mainLocal;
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
	public long getItemId(int arg0) {
		// The item id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		VideoItemHolder holder;
		// New rows inflate select_video and store their holder as the tag. Recycled rows reuse
		// that holder.
		if (arg1 == null) {
			arg1 = LayoutInflater.from(Local.activity).inflate(
					R.layout.select_video, arg2, false);
			holder = new VideoItemHolder(this);
			holder.thumbnail = (ImageView) arg1.findViewById(R.id.thumbnail);
			holder.checkBox = (CheckBox) arg1.findViewById(R.id.check_box);
			arg1.setTag(holder);
		} else {
			holder = (VideoItemHolder) arg1.getTag();
		}
		// The thumbnail is requested at 300x300 on every bind, whether the row is new or recycled.
		holder.thumbnail.setImageBitmap(FileUtil.getVideoThumbnail(
				videos.get(position).imgPath, 300, 300, 1));
		return arg1;
	}

}
