/*
 * Sets VipPay.price from the checked button: 10, 20 or 30 for the sweet, fun and pretty buttons.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.RadioGroup;

import com.pelnolix.callphonevideoshow.R;

class VipPriceListener implements RadioGroup.OnCheckedChangeListener {
	final VipPay vipPay;

	VipPriceListener(VipPay vipPay) {
		this.vipPay = vipPay;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {

		if (arg1 == R.id.sweet_button) {

			this.vipPay.price = 10;

		} else if (arg1 == R.id.fun_button) {

			this.vipPay.price = 20;

		} else if (arg1 == R.id.pretty_button) {
			// Any other id, including a cleared check, leaves the previous price in place.
			this.vipPay.price = 30;
		}

	}
}
