package com.pelnolix.callphonevideoshow.tools;

import android.view.MotionEvent;

/**
 * Clicks touchTarget only when it is enabled and clickable and the event lies inside it. event
 * must be set first.
 */
class RevealLayoutClickTask implements Runnable {
    public MotionEvent event;
    final RevealLayout layout;

    RevealLayoutClickTask(RevealLayout revealLayout) {
        this.layout = revealLayout;
    }

    @Override
    public void run() {
        if (this.layout.touchTarget.isEnabled() && this.layout.touchTarget.isClickable() && this.layout.isTouchInside(this.layout.touchTarget, (int) this.event.getRawX(), (int) this.event.getRawY())) {
            this.layout.touchTarget.performClick();
        }
    }
}
