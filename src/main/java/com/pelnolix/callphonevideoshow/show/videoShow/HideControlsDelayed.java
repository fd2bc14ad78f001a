/*
 * Posted by ShowControlsClickListener 3000 ms after a click. It hides the activity's controls
 * layout with GONE, so the layout takes no space.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideControlsDelayed implements Runnable {

    final ShowControlsClickListener listener;

    HideControlsDelayed(ShowControlsClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        this.listener.activity.controlsLayout.setVisibility(View.GONE);
    }
}
