/*
 * Long-click listener that returns false, so the long press is never marked as handled by this
 * view.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final LocalVideoListFragment owner;

    NoOpLongClickListener(LocalVideoListFragment fragment) {
        this.owner = fragment;
    }

    public boolean onLongClick(View v) {
        return false;
    }
}
