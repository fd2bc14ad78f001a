package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.MediaPlayer;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

import java.text.SimpleDateFormat;

class PreparedTimeListener implements MediaPlayer.OnPreparedListener {
    final MyShow activity;
    private final TextView durationView;
    private final TextView positionView;

    PreparedTimeListener(MyShow my, TextView timeView, TextView currentView) {
        activity = my;
        durationView = timeView;
        positionView = currentView;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // A VideoView holds one prepared listener, so PreparedSizeListener (looping and the
        // landscape bar) runs from here.
        new PreparedSizeListener(activity).onPrepared(mp);
        int videoWidth = mp.getVideoWidth();
        float rate = (float) mp.getVideoWidth()
                / (float) ScreenUtils.getScreenWidth(activity.context);
        // Same landscape-only sizing as PreparedSizeListener, capped at MyShow.baseHeight.
        if (mp.getVideoHeight() < mp.getVideoWidth()) {
            activity.portraitHeight = (int) ((float) mp.getVideoHeight() / rate);
            activity.portraitHeight = activity.portraitHeight > MyShow.baseHeight ? MyShow.baseHeight
                    : activity.portraitHeight;

        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, activity.portraitHeight);
        activity.videoContainer.setLayoutParams(params);

        // The thread posts the mm:ss position every 500 ms until the position equals the duration.
        TimeUpdateThread thread = new TimeUpdateThread(activity);
        thread.start();

        // ProgressHandler writes those texts into positionView and moves progressSeekBar.
        activity.handler = new ProgressHandler(this, positionView);

        int two = activity.videoView.getDuration();
        // Only minutes and seconds are shown, so a length of an hour or more loses its hours.
        String p2 = new SimpleDateFormat("mm:ss").format(two);
        this.durationView.setText(p2);
    }
}
