/*
 * Runs after a FrameAnimationLoader finishes. When the load did not succeed, it sets a default
 * photo drawable as the background of the activity's cover image; otherwise it does nothing.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;

class SetBackgroundRunnable implements Runnable {
	
	final VideoEffectShowActivity activity;
	private final FrameAnimationLoader result;
	
	SetBackgroundRunnable(VideoEffectShowActivity activity, FrameAnimationLoader result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		if (!result.success) {
			activity.coverImage.setBackgroundResource(R.drawable.friend_msg_default_photo);
		}
	}

}
