package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final MyShow activity;
    private final Handler handler = new Handler();

    ShowControlsClickListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onClick(View v) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
        // Each click restarts the hide after 3000 ms: the pending hide of an earlier click is removed.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new HideControlsDelayed(this), 3000);
    }


}
