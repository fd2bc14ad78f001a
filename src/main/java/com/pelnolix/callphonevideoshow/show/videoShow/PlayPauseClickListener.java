/*
 * Play/pause toggle for the card's VideoView, chosen by isPlaying(). Starting hides the videoFrame
 * overlay and shows the pause icon. Pausing shows the frame over the video and switches the button
 * to the play icon before calling pause().
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

import com.pelnolix.callphonevideoshow.R;

class PlayPauseClickListener implements View.OnClickListener {
    final MyCard owner;

    PlayPauseClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        if (!this.owner.videoView.isPlaying()) {
            this.owner.videoView.start();
            this.owner.videoFrame.setVisibility(View.GONE);
            this.owner.playPauseButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.users_btn_pause));
            return;
        }
        this.owner.videoFrame.setVisibility(View.VISIBLE);
        this.owner.playPauseButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.users_sing));
        this.owner.videoView.pause();
    }
}
