/*
 * Opens the VipPay screen from the VIP hint dialog, starting it from the draft activity reached
 * through the upload listener.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.main.VipPay;

class VipPayClickListener implements View.OnClickListener {
    final UploadClickListener uploadListener;

    VipPayClickListener(UploadClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onClick(View v) {
        // The intent's context is the static currentInstance, while startActivity is called on the
        // listener's own activity reference.
        Intent intent = new Intent(DraftVideoShowActivity.currentInstance, VipPay.class);
        uploadListener.activity.startActivity(intent);
    }
}
