/*
 * Item click listener for the local file grid; it passes the tapped file's absolute path from the
 * activity's videoFiles array, along with its position, to openDraftVideo.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final ShotLocalVideoActivity activity;

	VideoItemClickListener(ShotLocalVideoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openDraftVideo(activity.videoFiles[position].getAbsolutePath(), position);
	}

}
