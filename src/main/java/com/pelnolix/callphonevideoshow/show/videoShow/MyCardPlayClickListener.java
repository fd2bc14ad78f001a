/*
 * Starts the card's video only when it is not already playing, hiding the still frame and
 * switching the button to the pause image; a tap during playback does nothing.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

import com.pelnolix.callphonevideoshow.R;

class MyCardPlayClickListener implements View.OnClickListener {
    final MyCard owner;

    MyCardPlayClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        if (!this.owner.videoView.isPlaying()) {
            this.owner.videoFrame.setVisibility(View.GONE);
            this.owner.playPauseButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.users_btn_pause));
            this.owner.videoView.start();
        }
    }
}
