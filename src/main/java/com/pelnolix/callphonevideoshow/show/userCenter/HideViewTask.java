package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.R;

class HideViewTask implements Runnable {
    final HostScreen owner;

    HideViewTask(HostScreen parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        // The view is looked up only when the task runs. The cast requires pugin_view1 to be a
        // RelativeLayout, and GONE also releases its layout space.
        RelativeLayout v1 = (RelativeLayout) owner.activity.findViewById(R.id.pugin_view1);
        v1.setVisibility(android.view.View.GONE);
    }
}
