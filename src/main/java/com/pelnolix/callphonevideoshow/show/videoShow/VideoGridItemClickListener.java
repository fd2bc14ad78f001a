/*
 * Passes every grid item click unchanged to the fragment's onItemClicked, where subclasses map the
 * position and open the video.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;
import android.widget.AdapterView;

class VideoGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final AbstractVideoShowFragment fragment;
	
	VideoGridItemClickListener(AbstractVideoShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemClicked(position);
	}
}
