/*
 * Shows the shared AppState download queue as cover thumbnails and recycles row views through
 * ProgressViewHolder. The first row is treated as the active download: its round progress bar is
 * stored on the activity and bound through DownloadHelper, and its check icon is hidden. Every
 * other row shows the check icon.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.tools.DownloadHelper;

public class DownloadAdapter extends BaseAdapter {
	final DownloadActivity activity;
	
	public DownloadAdapter(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// The count is read from the queue on each call, so the list only reflects queue changes
		// once the adapter is refreshed.
		return AppState.getInstance().downloadQueue.size();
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
		ProgressViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_download, parent, false);

			holder = new ProgressViewHolder(this);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
			holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.progress);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.play_icon);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			convertView.setTag(holder);
		} else {
			holder = (ProgressViewHolder) convertView.getTag();
		}
		// Both values are reset on every bind because views are recycled. Without this, a view
		// that once held row 0 would keep its hidden check icon at another position.
		holder.progressBar.drawBackground = false;
		holder.checkIcon.setVisibility(View.VISIBLE);
		// Row 0 claims the activity's bar only if no bar is held yet or the held bar is this same
		// recycled view. A different view bound at position 0 therefore does not take over the
		// binding.
		if (position == 0 && (activity.progressBar == null || activity.progressBar == holder.progressBar)) {
			activity.progressBar = holder.progressBar;
			DownloadHelper.bindProgressBars(holder.progressBar, null);
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		AppState.getInstance().imageLoader.displayImage(AppState.getInstance().downloadQueue.get(position).imgPath, holder.coverImage, AppState.getInstance().displayOptions, null);
		
		return convertView;
	}
}
