/*
 * Runs once the MediaPlayer is prepared. It shows the landscape controls, sizes the video
 * container, installs a PlaybackProgressHandler on the card, starts MyCardTimerThread and writes
 * the formatted duration.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyCard owner;

    VideoPreparedListener(MyCard card) {
        this.owner = card;
    }

    public void onPrepared(MediaPlayer mp) {
        this.owner.landscapeControls.setVisibility(View.VISIBLE);
        // Wider-than-tall video is scaled to the screen width and capped at defaultHeight, e.g.
        // 1280x720 on a 1080-wide screen gives rate 1.185 and height 607.
        float rate = (float) mp.getVideoWidth() / ScreenUtils.getScreenWidth(MyCard.context);
        if (mp.getVideoHeight() < mp.getVideoWidth()) {
            this.owner.normalHeight = (int) (mp.getVideoHeight() / rate);
            this.owner.normalHeight = this.owner.normalHeight > MyCard.defaultHeight ? MyCard.defaultHeight : this.owner.normalHeight;
        }
        this.owner.videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.owner.normalHeight));
        this.owner.handler = new PlaybackProgressHandler(this);
        new MyCardTimerThread(this.owner).start();
        int duration = this.owner.videoView.getDuration();
        // Minutes and seconds, e.g. 125000 ms gives 02:05; minutes are not wrapped at 60.
        String length = String.format("%02d:%02d", duration / 60000, duration / 1000 % 60);
        this.owner.durationText.setText(length);
    }
}
