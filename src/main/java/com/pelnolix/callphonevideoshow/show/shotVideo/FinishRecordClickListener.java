/*
 * Ends the current recording from the portrait finish icon and moves on to the draft screen
 * through RecordAudioActivity.stopAndOpenDraft.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

class FinishRecordClickListener implements View.OnClickListener {
    final RecordAudioActivity activity;

    FinishRecordClickListener(RecordAudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public void onClick(View v) {
        activity.stopAndOpenDraft();
    }
}
