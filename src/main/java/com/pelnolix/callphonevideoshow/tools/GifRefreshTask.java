/*
 * Advances the GifView's frame, then asks its handler to redraw the view with message 0.
 */
package com.pelnolix.callphonevideoshow.tools;

class GifRefreshTask implements Runnable {
    final GifView view;

    GifRefreshTask(GifView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.updateFrame();
        this.view.invalidateHandler.sendEmptyMessage(0);
    }
}
