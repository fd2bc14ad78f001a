/*
 * Grid adapter for the draft video files held in ShotLocalVideoActivity.videoFiles. Its item count
 * comes from the activity's page fields. Each cell shows the file at the same position with its
 * size, name and a thumbnail. Each cell keeps its LocalFileHolder in the view tag, so findViewById
 * runs only once per inflated cell.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.FileSizeUtils;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

class LocalFileAdapter extends BaseAdapter {
	final ShotLocalVideoActivity activity;

	LocalFileAdapter(final ShotLocalVideoActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		// The count is fullPageCount pages of pageSize plus remainderCount; for example, 0 full
		// pages and a remainder of 7 gives 7 cells.
		return activity.fullPageCount * activity.pageSize + activity.remainderCount;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		LocalFileHolder holder;
		if (convertView == null) {
			// The activity's context field is cast to Activity to reach its layout inflater.
			convertView = ((Activity) (activity.context)).getLayoutInflater().inflate(R.layout.grid_item_shot_video_local, parent, false);
			holder = new LocalFileHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.textName);
			holder.thumbnailView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.sizeView = (TextView) convertView.findViewById(R.id.textViewFileSize);
			convertView.setTag(holder);
		} else {
			holder = (LocalFileHolder) convertView.getTag();
		}

			// Size text comes from FileSizeUtils with an MB suffix appended here.
			holder.sizeView.setText(FileSizeUtils.getFileSize(activity.videoFiles[position].getAbsolutePath(),
					3) + "MB");
			holder.nameView.setText(activity.videoFiles[position].getName());
			holder.thumbnailView.setImageBitmap(FileUtil
					.getVideoThumbnail(activity.videoFiles[position].getAbsolutePath(), 60, 60,
							3));
		return convertView;
	}

}
