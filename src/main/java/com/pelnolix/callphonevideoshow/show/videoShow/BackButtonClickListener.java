/*
 * Back-button handler for MyCard: in landscape it leaves full screen through setFullScreen(false);
 * otherwise it closes the card with finish().
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final MyCard owner;

    BackButtonClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        if (this.owner.isLandscape) {
            this.owner.setFullScreen(false);
        } else {
            this.owner.finish();
        }
    }
}
