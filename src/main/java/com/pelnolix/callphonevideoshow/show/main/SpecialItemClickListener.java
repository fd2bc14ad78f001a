/*
 * Opens SpecialDetailActivity for the tapped row and passes its position under the extra key
 * "apecialType". Whatever reads it must use that exact key.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialActivity activity;
	
	SpecialItemClickListener(SpecialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, SpecialDetailActivity.class);
		intent.putExtra("apecialType", position);
		activity.context.startActivity(intent);
	}
}
