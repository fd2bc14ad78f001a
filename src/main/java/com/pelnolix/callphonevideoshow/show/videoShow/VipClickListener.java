/*
 * Opens the VipPay screen when clicked, starting it from the OftenProblem activity with an
 * explicit intent.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.main.VipPay;

class VipClickListener implements View.OnClickListener {
    final OftenProblem activity;

    VipClickListener(OftenProblem oftenProblem) {
        activity = oftenProblem;
    }


    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, VipPay.class);
        activity
                .startActivity(intent);

    }
}
