/*
 * Runnable that hides, with GONE, the controls layout of the MyCard reached through the given
 * MyCardControlsClickListener.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideControlsDelayedRunnable implements Runnable {
    final MyCardControlsClickListener owner;

    HideControlsDelayedRunnable(MyCardControlsClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.controlsLayout.setVisibility(View.GONE);
    }
}
