/*
 * Hides the landscape bar and the controls layout with INVISIBLE, so both keep their layout space
 * and the views around them do not shift.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideOverlayTask implements Runnable {
    final MyShow activity;

    HideOverlayTask(MyShow show) {
        activity = show;
    }


    @Override
    public void run() {
        activity.landscapeBar.setVisibility(View.INVISIBLE);
        activity.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
