/*
 * Records the chosen payment option on Recharge as payType: 1 for the charge_pay_wx_layout button,
 * 2 for charge_pay_zfb_layout, and 3 for any other checked id.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.RadioGroup;

import com.pelnolix.callphonevideoshow.R;

class RechargeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final Recharge owner;

    RechargeCheckListener(Recharge recharge) {
        this.owner = recharge;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.charge_pay_wx_layout) {
            owner.payType = 1;

        } else if (checkedId == R.id.charge_pay_zfb_layout) {
            owner.payType = 2;
        } else {
            owner.payType = 3;
        }
    }
}
