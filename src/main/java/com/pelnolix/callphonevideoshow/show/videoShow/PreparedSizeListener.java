/*
 * Once the media player is prepared, turns on looping, shows the landscape bar and sizes the video
 * container to full width and the activity's portraitHeight. PreparedTimeListener also calls this.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

class PreparedSizeListener implements MediaPlayer.OnPreparedListener {
    final MyShow activity;

    PreparedSizeListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        // rate is video pixels per screen pixel. A landscape video's height is divided by it and
        // capped at MyShow.baseHeight: 1920x1080 on a 1080-wide screen gives a rate of 1.78 and a
        // height of 607. Portrait or square videos keep the current portraitHeight.
        float rate = (float) mp.getVideoWidth()
                / ScreenUtils.getScreenWidth(activity.context);
        if (mp.getVideoHeight() < mp.getVideoWidth()) {
            activity.portraitHeight = (int) (mp.getVideoHeight() / rate);
            activity.portraitHeight = activity.portraitHeight > MyShow.baseHeight ? MyShow.baseHeight
                    : activity.portraitHeight;

        }
        activity.landscapeBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, activity.portraitHeight);
        activity.videoContainer.setLayoutParams(params);

    }
}
