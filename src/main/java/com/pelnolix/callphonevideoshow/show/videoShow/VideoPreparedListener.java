package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

import java.text.SimpleDateFormat;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyCard owner;

    VideoPreparedListener(MyCard card) {
        this.owner = card;
    }

    public void onPrepared(MediaPlayer mp) {
        mp.getVideoWidth();
        this.owner.landscapeControls.setVisibility(0);
        float p = ((float) mp.getVideoWidth()) / ScreenUtils.getScreenWidth(MyCard.context);
        if (mp.getVideoHeight() < mp.getVideoWidth()) {
            this.owner.normalHeight = (int) (((float) mp.getVideoHeight()) / p);
            this.owner.normalHeight = this.owner.normalHeight > MyCard.defaultHeight ? MyCard.defaultHeight : this.owner.normalHeight;
        }
        this.owner.videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.owner.normalHeight));
        new MyCardTimerThread(this.owner).start();
        this.owner.handler = new PlaybackProgressHandler(this);
        String myDate = new SimpleDateFormat("mm:ss").format(Integer.valueOf(this.owner.videoView.getDuration()));
        this.owner.durationText.setText(myDate);
    }
}
