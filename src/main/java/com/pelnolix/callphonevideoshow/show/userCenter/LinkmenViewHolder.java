/*
 * Holds the avatar, name, number and checkbox views of one contact cell, so LinkmenGridAdapter can
 * keep them on the row's tag and reuse them.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class LinkmenViewHolder {
    final LinkmenGridAdapter adapter;
	
	LinkmenViewHolder(LinkmenGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public ImageView avatar;
	public TextView numberText;
	public TextView nameText;
	public CheckBox checkBox;
}
