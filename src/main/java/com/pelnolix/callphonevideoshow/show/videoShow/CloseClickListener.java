/*
 * Closes the OftenProblem activity when its view is clicked, by calling finish on it.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OftenProblem activity;

    CloseClickListener(OftenProblem oftenProblem) {
        activity = oftenProblem;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
