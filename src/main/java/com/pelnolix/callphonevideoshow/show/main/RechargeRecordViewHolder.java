/*
 * Caches a recharge row's time and value views, so a recycled row skips findViewById.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.TextView;

class RechargeRecordViewHolder {
	TextView timeView;
	TextView valueView;
	final RechargeRecordAdapter adapter;
	
	RechargeRecordViewHolder(RechargeRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
