package com.pelnolix.callphonevideoshow.tools;

import android.view.MotionEvent;

/**
 * Clicks touchTarget only when it is enabled and clickable and the event lies inside it. event
 * must be set before run.
 */
class MyRevealLayoutClickTask implements Runnable {
    public MotionEvent event;
    final MyRevealLayout layout;

    MyRevealLayoutClickTask(MyRevealLayout myRevealLayout) {
        this.layout = myRevealLayout;
    }

    @Override
    public void run() {
        if (this.layout.touchTarget.isEnabled() && this.layout.touchTarget.isClickable() && this.layout.isTouchInside(this.layout.touchTarget, (int) this.event.getRawX(), (int) this.event.getRawY())) {
            this.layout.touchTarget.performClick();
        }
    }
}
