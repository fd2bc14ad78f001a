/*
 * Handles the back button. While the activity is in fullscreen mode it only leaves fullscreen;
 * otherwise it finishes the activity.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MyShow activity;

    BackClickListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onClick(View v) {
        if (activity.fullscreen) {
            activity.setFullscreen(false);
        } else {
            activity.finish();
        }
    }
}
