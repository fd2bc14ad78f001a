/*
 * Runnable that hides the landscape and portrait controls with INVISIBLE, so unlike GONE they keep
 * their layout space.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final MyCard owner;

    HideOverlayRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.landscapeControls.setVisibility(View.INVISIBLE);
        this.owner.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
