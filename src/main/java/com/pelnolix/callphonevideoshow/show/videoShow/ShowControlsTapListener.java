package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class ShowControlsTapListener implements View.OnClickListener {
    final MyCard owner;

    ShowControlsTapListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        this.owner.controlsLayout.setVisibility(0);
        new Handler().postDelayed(new HideControlsTapRunnable(this), 3000);
    }
}
