/*
 * Runnable that, when run, finds the loading layout through the owner listener's activity and sets
 * it to GONE, so it stops taking layout space.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.R;

class HideViewTask implements Runnable {
    final HideLoadingLayoutListener owner;

    HideViewTask(HideLoadingLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RelativeLayout loadingView = (RelativeLayout) owner.activity.findViewById(R.id.pugin_view1);
        loadingView.setVisibility(android.view.View.GONE);
    }
}
