/*
 * Runnable that hides the brightness bar and both brightness icons with GONE, as
 * HideCardViewsRunnable does for the volume views.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideTopViewsRunnable implements Runnable {
    final MyCard owner;

    HideTopViewsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.brightnessLabelIcon.setVisibility(View.GONE);
        this.owner.brightnessSideIcon.setVisibility(View.GONE);
        this.owner.brightnessBar.setVisibility(View.GONE);
    }
}
