/*
 * Seek bar listener that acts only when the user releases the thumb, and only while the video is
 * playing.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MyCard owner;

    SeekBarChangeListener(MyCard card) {
        this.owner = card;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.owner.videoView != null && this.owner.videoView.isPlaying()) {
            // Maps progress 0-100 onto the duration, e.g. 25 of 60000 ms seeks to 15000 ms.
            this.owner.videoView.seekTo((int) (1.0f * seekBar.getProgress() / 100.0f * this.owner.videoView.getDuration()));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
