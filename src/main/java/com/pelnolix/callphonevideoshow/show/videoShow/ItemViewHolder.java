/*
 * Holds one item view's thumbnail and play button so VideoAdapter looks them up once.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.Button;
import android.widget.ImageView;

class ItemViewHolder
{
	ImageView thumbnail;
	final VideoAdapter owner;
	Button playButton;

	ItemViewHolder(VideoAdapter adapter)
	{
		owner = adapter;
	}
}
