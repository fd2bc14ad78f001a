/*
 * Handles the end of a SmoothImageView animation toward targetState. For target 1 the view's state
 * returns to 0, and any registered callback then receives the target state. Start, cancel and
 * repeat events are ignored.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.animation.Animator;

class SmoothAnimatorEndListener implements Animator.AnimatorListener {
    final SmoothImageView view;
    private final int targetState;

    SmoothAnimatorEndListener(SmoothImageView smoothImageView, int targetState) {
        this.view = smoothImageView;
        this.targetState = targetState;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.targetState == 1) {
            this.view.state = 0;
        }
        if (this.view.animationEndCallback != null) {
            this.view.animationEndCallback.onStateChanged(this.targetState);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
