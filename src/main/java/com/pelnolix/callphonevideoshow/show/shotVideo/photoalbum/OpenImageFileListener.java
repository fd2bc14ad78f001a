package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.view.View;

class OpenImageFileListener implements View.OnClickListener{
	final GalleryActivity activity;
	
	OpenImageFileListener(GalleryActivity a) {
		activity = a;
	}
	
	/**
	 * Points the activity's own intent at ImageFile, keeping any extras it already carries.
	 */
	@Override
	public void onClick(View arg0) {
		activity.intent.setClass(activity, ImageFile.class);
        activity.startActivity(activity.intent);
	}
	
}
