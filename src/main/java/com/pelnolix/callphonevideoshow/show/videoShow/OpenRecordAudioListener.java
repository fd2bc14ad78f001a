/*
 * Starts RecordAudioActivity from the static ShotActivity.activeContext. It then sets the
 * activity_in and activity_out animations on the owner right after startActivity, because a
 * pending transition applies only when set just after the start call.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.shotVideo.RecordAudioActivity;

class OpenRecordAudioListener implements View.OnClickListener {
    final ShotActivity owner;

    OpenRecordAudioListener(ShotActivity shotActivity) {
        this.owner = shotActivity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ShotActivity.activeContext, RecordAudioActivity.class);
        ShotActivity.activeContext.startActivity(intent);
        this.owner.overridePendingTransition(R.anim.activity_in,
                R.anim.activity_out);

    }
}
