package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

/**
 * Handles the confirm tap of the contact picker. It sets the video videoId for the selected numbers
 * and tells listeners that the selection has finished.
 */
class FriendSelectClickListener implements View.OnClickListener {
    final LinkmensRingActivity activity;
    private final int videoId;

    FriendSelectClickListener(LinkmensRingActivity activity, int videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        // With an empty selection, only a toast is shown. The picker stays open, and nothing is
        // stored or broadcast.
        if (activity.selectedNumbers.isEmpty()) {
            Toast.makeText(MainActivity.instance, "\u8bf7\u9009\u62e9\u8054\u7cfb\u4eba", Toast.LENGTH_LONG).show();
        } else {
            activity.finish();
            AppState.getInstance().setFriendVideo(videoId, activity.selectedNumbers);
            Intent broadcast = new Intent();
            // The broadcast carries no extras, so receivers have to read the selection back from
            // AppState.
            broadcast.setAction("com.zc.setFriendVideo.selectFinish");
            MainActivity.instance.sendBroadcast(broadcast);
        }
    }
}
