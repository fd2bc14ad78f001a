/*
 * Shows the card's controls on a tap and hides them 3000 ms after the last tap; clearing the
 * handler first restarts that timer on each tap.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.view.View;

class MyCardControlsClickListener implements View.OnClickListener {
    final MyCard owner;
    private final Handler handler = new Handler();

    MyCardControlsClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        this.owner.controlsLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new HideControlsDelayedRunnable(this), 3000);
    }
}
