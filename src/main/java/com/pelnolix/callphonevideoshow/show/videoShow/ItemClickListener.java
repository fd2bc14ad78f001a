/*
 * Handles a tap on an item's play button by posting DelayedItemClickRunnable for that position 300
 * ms later.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{

	private final int position;
	final VideoAdapter adapter;

	ItemClickListener(VideoAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		new Handler().postDelayed(new DelayedItemClickRunnable(this, position), 300L);
	}
}
