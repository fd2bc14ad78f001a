/*
 * Click handler that flips full-screen mode by passing the inverse of the card's isLandscape flag
 * to setFullScreen.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class ToggleFlagClickListener implements View.OnClickListener {
    final MyCard owner;

    ToggleFlagClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        this.owner.setFullScreen(!this.owner.isLandscape);
    }
}
