/*
 * Records the checked payment option on VipPay: payType 1 or 2 for the first two buttons, 3 for
 * any other id.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.widget.RadioGroup;

import com.pelnolix.callphonevideoshow.R;

class VipPayTypeListener implements RadioGroup.OnCheckedChangeListener {
	final VipPay vipPay;

	VipPayTypeListener(VipPay vipPay) {
		this.vipPay = vipPay;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {

		if (arg1 == R.id.pay_type1) {

			this.vipPay.payType = 1;

		} else if (arg1 == R.id.pay_type2) {

			this.vipPay.payType = 2;

		} else {
			// This branch also takes -1, the id RadioGroup reports when its check is cleared.
			this.vipPay.payType = 3;
		}
	}
}
