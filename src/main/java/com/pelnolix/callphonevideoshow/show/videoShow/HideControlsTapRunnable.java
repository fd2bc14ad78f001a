/*
 * Runnable posted by ShowControlsTapListener that hides the card's controls layout when its delay
 * runs out.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideControlsTapRunnable implements Runnable {
    final ShowControlsTapListener owner;

    HideControlsTapRunnable(ShowControlsTapListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.controlsLayout.setVisibility(View.GONE);
    }
}
