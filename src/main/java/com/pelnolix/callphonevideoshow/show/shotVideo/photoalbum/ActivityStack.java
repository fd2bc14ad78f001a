package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Album screens in the order they were opened. GalleryActivity and ImageFile add themselves in
 * onCreate, before their first ResourceIds lookup.
 */
public class ActivityStack {
	public static List<Activity> activities = new ArrayList<Activity>();
}
