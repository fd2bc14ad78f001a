package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Context;

/**
 * Looks up this app's resources by name. The screen opened last in ActivityStack supplies the
 * resources, so a caller adds itself there before its first lookup.
 */
public class ResourceIds {

	private static Context context() {
		return ActivityStack.activities.get(ActivityStack.activities.size() - 1);
	}

	public static int getId(String name) {
		Context context = context();
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static String getString(String name) {
		Context context = context();
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
