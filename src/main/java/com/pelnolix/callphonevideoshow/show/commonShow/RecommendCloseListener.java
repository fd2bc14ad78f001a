/*
 * Click handler that finishes the CommonVideoActivityHasRecommend it was created with, closing
 * that screen.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
	
	final CommonVideoActivityHasRecommend activity;
	
	RecommendCloseListener(CommonVideoActivityHasRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
