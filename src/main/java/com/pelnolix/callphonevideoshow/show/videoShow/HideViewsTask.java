/*
 * Hides the controls layout and the landscape bar with GONE, so, unlike INVISIBLE, neither keeps
 * its space in the layout.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class HideViewsTask implements Runnable {
    final MyShow activity;

    HideViewsTask(MyShow show) {
        activity = show;
    }


    @Override
    public void run() {
        activity.controlsLayout.setVisibility(View.GONE);
        activity.landscapeBar.setVisibility(View.GONE);

    }
}
