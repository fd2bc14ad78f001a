package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of GalleryActivity: the whole photo, centred and scaled to fit the page.
 */
public class PhotoView extends ImageView {
	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
