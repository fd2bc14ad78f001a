/*
 * Copies each animation frame's named values (scale, left, top, width, height, alpha) into the
 * SmoothImageView's transform and background alpha, then redraws the view and the whole window.
 * The animator must supply every one of these names, with alpha as an Integer and the rest as
 * Float. The view's context must be an Activity.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.animation.ValueAnimator;
import android.app.Activity;

class SmoothImageUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SmoothImageView imageView;

    SmoothImageUpdateListener(SmoothImageView smoothImageView) {
        this.imageView = smoothImageView;
    }

    @Override
    public synchronized void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.imageView.transform.scale = (Float) valueAnimator.getAnimatedValue("scale");
        this.imageView.transform.rect.left = (Float) valueAnimator.getAnimatedValue("left");
        this.imageView.transform.rect.top = (Float) valueAnimator.getAnimatedValue("top");
        this.imageView.transform.rect.width = (Float) valueAnimator.getAnimatedValue("width");
        this.imageView.transform.rect.height = (Float) valueAnimator.getAnimatedValue("height");
        this.imageView.backgroundAlpha = (Integer) valueAnimator.getAnimatedValue("alpha");
        this.imageView.invalidate();
        ((Activity) this.imageView.getContext()).getWindow().getDecorView().invalidate();
    }
}
