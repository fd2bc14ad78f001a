/*
 * Click handler that calls finish() on the AdverTiseMent passed to its constructor, whichever view
 * was clicked.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class AdverTiseMentCloseListener implements View.OnClickListener {

	final AdverTiseMent adverTiseMent;

	AdverTiseMentCloseListener(AdverTiseMent advertiseMent) {
		this.adverTiseMent = advertiseMent;
	}

	@Override
	public void onClick(View v) {
		adverTiseMent.finish();
	}
}
