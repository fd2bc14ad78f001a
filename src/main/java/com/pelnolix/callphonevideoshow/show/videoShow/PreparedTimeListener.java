package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.MediaPlayer;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

class PreparedTimeListener implements MediaPlayer.OnPreparedListener {
    final MyShow activity;
    private final TextView durationView;
    private final TextView positionView;

    PreparedTimeListener(MyShow show, TextView durationView, TextView positionView) {
        activity = show;
        this.durationView = durationView;
        this.positionView = positionView;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // A VideoView holds one prepared listener, so PreparedSizeListener (looping and the
        // landscape bar) runs from here.
        new PreparedSizeListener(activity).onPrepared(mp);
        float rate = (float) mp.getVideoWidth()
                / ScreenUtils.getScreenWidth(activity.context);
        // Same landscape-only sizing as PreparedSizeListener, capped at MyShow.baseHeight.
        if (mp.getVideoHeight() < mp.getVideoWidth()) {
            activity.portraitHeight = (int) (mp.getVideoHeight() / rate);
            activity.portraitHeight = activity.portraitHeight > MyShow.baseHeight ? MyShow.baseHeight
                    : activity.portraitHeight;

        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, activity.portraitHeight);
        activity.videoContainer.setLayoutParams(params);

        // ProgressHandler writes the thread's texts into positionView and moves progressSeekBar.
        activity.handler = new ProgressHandler(this, positionView);

        // The thread posts the mm:ss position every 500 ms until the position equals the duration.
        TimeUpdateThread thread = new TimeUpdateThread(activity);
        thread.start();

        int duration = activity.videoView.getDuration();
        // Minutes and seconds, so a length of an hour or more shows as 60:00 and up.
        String length = String.format("%02d:%02d", duration / 60000, duration / 1000 % 60);
        this.durationView.setText(length);
    }
}
