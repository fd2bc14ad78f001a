/*
 * Shows one cover per video of a CardVideoListFragment and reuses cells through CardViewHolder
 * tags. Each bind loads the cover through the shared image loader with a FadeInImageListener, and
 * attaches a fresh CardThumbClickListener for that position.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

public class CardVideoAdapter extends BaseAdapter {

	final CardVideoListFragment fragment;
	private ImageLoadingListener imageListener;
	/**
	 * Fallback cell that downloadOrSet uses when it is called with a null view.
	 */
	View cachedView;

	public View getCachedView() {
		return this.cachedView;
	}

	public CardVideoAdapter(CardVideoListFragment fragment) {
		this.fragment = fragment;
		this.imageListener = new FadeInImageListener(this.fragment);
	}

	@Override
	public int getCount() {
		return this.fragment.videos.size();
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
		// Start view holder
		CardViewHolder holder;

		// Inflation needs fragment.context to be an Activity, or the cast fails.
		if (convertView == null) {
			convertView = ((Activity) fragment.context).getLayoutInflater().inflate(R.layout.sub_item_show_card, parent, false);
			holder = new CardViewHolder(this);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.ImageView_show_item_video_cover);

			switch (this.fragment.category) {
			case 7:
			case 9:
				if (this.fragment.displayMode == 2) {}
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		
		// End view holder

		holder.cover.setOnClickListener(new CardThumbClickListener(this, position));

		// The thumb listener above is replaced on every bind, since a recycled cell may show
		// another position. A download index of 0 records this position as selectedIndex; -1 or
		// any other index leaves it unchanged.
		int videoId = this.fragment.videos.get(position).id;

		int downloadIndex = AppState.getInstance().findDownloadIndex(videoId);

		if ((downloadIndex != -1) && (downloadIndex == 0)) {
			this.fragment.selectedIndex = position;
		}

		switch (this.fragment.category) {
		case 7:
		case 9:
			if (this.fragment.displayMode == 2) {}
			break;
		default:
			break;
		}

		AppState.getInstance().imageLoader.displayImage(this.fragment.videos.get(position).imgPath, holder.cover, AppState.getInstance().displayOptions, this.imageListener);

		return convertView;
	}
}
