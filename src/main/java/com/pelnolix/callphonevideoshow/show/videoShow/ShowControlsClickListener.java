package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final MyShow activity;

    ShowControlsClickListener(MyShow my) {
        activity = my;
    }


    @Override
    public void onClick(View v) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
        // Each click schedules its own hide after 3000 ms. Earlier pending hides are not
        // cancelled.
        new Handler().postDelayed(new HideControlsDelayed(this), 3000);
    }


}
