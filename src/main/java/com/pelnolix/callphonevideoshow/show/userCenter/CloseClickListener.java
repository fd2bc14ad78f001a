/*
 * Closes the contact ring screen by finishing its activity when the attached view is tapped.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LinkmensRingActivity activity;

    CloseClickListener(LinkmensRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
