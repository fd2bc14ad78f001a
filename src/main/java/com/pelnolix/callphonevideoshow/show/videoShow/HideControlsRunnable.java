/*
 * Runnable that hides both the portrait controls layout and the landscape controls of a MyCard
 * with GONE.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideControlsRunnable implements Runnable {
    final MyCard owner;

    HideControlsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.controlsLayout.setVisibility(View.GONE);
        this.owner.landscapeControls.setVisibility(View.GONE);
    }
}
