/*
 * Any tap on the attached view smoothly scrolls the activity's scrollView back to (0, 0).
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {
	
	final VideoEffectShowActivity activity;
	
	TopBarClickListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击顶部栏回到页面顶部
		activity.scrollView.smoothScrollTo(0, 0);
	}

}
