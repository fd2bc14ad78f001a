/*
 * Click handler that opens ImageFile by retargeting the gallery activity's own intent, so extras
 * already on that intent travel with it.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.view.View;

class OpenImageFileListener implements View.OnClickListener{
	final GalleryActivity activity;
	
	OpenImageFileListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent.setClass(activity, ImageFile.class);
        activity.startActivity(activity.intent);
	}
	
}
