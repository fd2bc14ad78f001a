/*
 * Runnable that hides the volume bar and both volume icons with GONE, so they also give up their
 * layout space.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideCardViewsRunnable implements Runnable {
    final MyCard owner;

    HideCardViewsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.volumeBar.setVisibility(View.GONE);
        this.owner.volumeLabelIcon.setVisibility(View.GONE);
        this.owner.volumeSideIcon.setVisibility(View.GONE);
    }
}
