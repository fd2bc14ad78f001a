/*
 * Routes a tap on a card grid item by the fragment's displayMode: mode 2 downloads or sets the
 * video, mode 3 sets it as the card, and any other mode opens the video screen.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;
import android.widget.AdapterView;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	
	final CardVideoListFragment fragment;
	
	CardItemClickListener(CardVideoListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (this.fragment.displayMode == 2) 
			this.fragment.downloadOrSet(position, view);
		else if (this.fragment.displayMode == 3)
			this.fragment.setAsCard(position);
		else
			this.fragment.startVideoActivity(position);
	}
}
