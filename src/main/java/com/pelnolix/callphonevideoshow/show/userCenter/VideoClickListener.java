/*
 * Opens the video effect preview for a tapped grid thumbnail. The chosen video reaches the preview
 * through AppState.currentVideo, not through the intent, so the assignment has to come before
 * startActivity.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;

class VideoClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    private final int position;

    VideoClickListener(LocalVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.localVideo.context, VideoEffectShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position is fixed when the adapter binds the cell, so it indexes the video store as
        // it was at bind time.
        AppState.getInstance().currentVideo = AppState.getInstance().videoStore.getVideos().get(position);
        adapter.localVideo.context.startActivity(intent);
    }
}
