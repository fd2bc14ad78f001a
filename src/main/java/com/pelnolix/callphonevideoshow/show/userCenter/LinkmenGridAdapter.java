/*
 * Binds a list of contacts to grid cells showing avatar, name, number and a checkbox. Checkbox
 * state is read from the activity's selectedNumbers and written back through
 * SelectionChangeListener.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.Linkmen;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.util.List;

class LinkmenGridAdapter extends BaseAdapter {

	final LinkmensRingActivity activity;
	
	/**
	 * Keeps the list by reference, so when the activity refills it, notifyDataSetChanged is enough
	 * to show the new contents.
	 */
	public LinkmenGridAdapter(LinkmensRingActivity activity, List<Linkmen> linkmens) {
		this.activity = activity;
		this.linkmens = linkmens;
	}

	private List<Linkmen> linkmens = null;
	@Override
	public int getCount() {
		return linkmens.size();
	}


	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the contact; callers wanting the contact must
		// index the list.
		return position;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Linkmen linkmen = linkmens.get(position);
		LinkmenViewHolder holder;
		if (convertView == null) {
			// Inflates through the static LinkmensRingActivity.instance, so that activity must be
			// alive. Visibility is set only when a cell is created, because recycled cells keep
			// it.
			convertView = LinkmensRingActivity.instance.getLayoutInflater().inflate(R.layout.bulk_linkmen_list_item, parent, false);
			holder = new LinkmenViewHolder(this);
			holder.avatar = (ImageView)convertView.findViewById(R.id.iv_video_profile);
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_contacts_name);
			holder.numberText = (TextView)convertView.findViewById(R.id.tv_contacts_number);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_bulk_set_select);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.numberText.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (LinkmenViewHolder)convertView.getTag();
		}
    	// Detached first: otherwise setChecked on a recycled cell would fire the previous
    	// contact's listener and add or remove the wrong number.
    	holder.checkBox.setOnCheckedChangeListener(null);
    	if (activity.selectedNumbers.contains(linkmen.mContactsNumber))
            holder.checkBox.setChecked(true);
           
        else holder.checkBox.setChecked(false);
        
		// A new listener on each bind ties the checkbox to this position's contact.
		holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, linkmen));
	
		holder.nameText.setText(linkmens.get(position).getName());
		holder.numberText.setText(linkmens.get(position).mContactsNumber);
		// 视频不在本地库中(如搜索结果)时没有封面
		VideoInfo video = AppState.getInstance().videoStore.getVideoById(linkmens.get(position).videoId);
		AppState.getInstance().imageLoader.displayImage(video == null ? null : video.imgPath,holder.avatar,AppState.getInstance().displayOptions,null);
		return convertView;
	}

}
