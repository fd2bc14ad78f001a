/*
 * Schedules a Runnable for roughly the next frame, using AnimationPostHelper on Jelly Bean and
 * later and a fixed 16 ms delay before that.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.os.Build;
import android.view.View;

public class PostCompat {
	
	public static void postOnNextFrame(View v, Runnable run) {
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN) {
			AnimationPostHelper.postOnAnimation(v, run);
		} else
			v.postDelayed(run, 16); //低版本用约一帧的延迟代替
	}
}
