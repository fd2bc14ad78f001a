package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Kept apart from PostCompat so View.postOnAnimation (JELLY_BEAN) is only touched on versions that
 * have it.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AnimationPostHelper {
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
