/*
 * Seeks the video when the user releases the seek bar; progress changes made while dragging are
 * ignored.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MyShow activity;

    SeekBarListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only a playing video seeks, so a release while paused moves the bar but not the
        // position. Progress 40 on a 200000 ms video gives 0.4 × 200000 = 80000 ms.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView
                    .seekTo((int) (1.0f * seekBar.getProgress() / 100 * activity.videoView
                            .getDuration()));
        }

    }
}
