/*
 * Starts playback only when the video view is not playing, hiding the overlay first; a click
 * during playback does nothing.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final MyShow activity;

    PlayClickListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onClick(View v) {
        if (!activity.videoView.isPlaying()) {

            activity.overlayLayout.setVisibility(View.GONE);
            activity.videoView.start();
        }

    }
}
