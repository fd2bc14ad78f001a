/*
 * Starts the Local activity from the static ShotActivity.activeContext rather than from the stored
 * owner, so that static field must hold a live context at click time.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.show.main.Local;

class OpenLocalListener implements View.OnClickListener {
    final ShotActivity owner;

    OpenLocalListener(ShotActivity shotActivity) {
        this.owner = shotActivity;
    }


    @Override
    public void onClick(View v) {
        Intent in = new Intent(ShotActivity.activeContext, Local.class);
        ShotActivity.activeContext.startActivity(in);

    }
}
