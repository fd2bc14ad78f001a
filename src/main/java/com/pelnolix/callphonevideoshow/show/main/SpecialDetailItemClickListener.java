/*
 * Starts the effect show for a tapped item, but only when specialType is 0 and the position is
 * past the first two. Position 2 maps to show index 0.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;
import android.widget.AdapterView;

class SpecialDetailItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialDetailActivity activity;
	
	SpecialDetailItemClickListener(SpecialDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 1 && activity.specialType == 0) {
			activity.startEffectShow(position - 2);
		}
	}
}
