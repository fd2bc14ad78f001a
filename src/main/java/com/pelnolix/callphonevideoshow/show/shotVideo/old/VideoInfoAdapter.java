/*
 * Grid adapter over a list of VideoInfo records. Each cell shows the record's image, loaded from
 * imgPath through the shared image loader with the app's display options. A tap on the image opens
 * that record's videoPath. Each cell keeps its VideoInfoHolder in the view tag, so the thumbnail
 * view is looked up once per inflated cell.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.util.List;

class VideoInfoAdapter extends BaseAdapter {

	final ShotLocalVideoActivity activity;

	private Context context;
	List<VideoInfo> videoInfos;

	public VideoInfoAdapter(ShotLocalVideoActivity activity, Context context, List<VideoInfo> videoInfos) {
		this.activity = activity;
		this.context = context;
		this.videoInfos = videoInfos;
	}

	public int getCount() {
		return videoInfos.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoInfoHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_shot_video_info, parent, false);
			holder = new VideoInfoHolder(this);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.imageview_thumbnail);
			convertView.setTag(holder);
		} else {
			holder = (VideoInfoHolder) convertView.getTag();
		}
		// A new listener is set on every bind, because a recycled cell may now show a different
		// position.
		holder.thumbnailView.setOnClickListener(new PositionClickListener(this, position));
		AppState.getInstance().imageLoader.displayImage(videoInfos.get(position).imgPath, holder.thumbnailView,
				AppState.getInstance().displayOptions, null);
		return convertView;
	}

}
