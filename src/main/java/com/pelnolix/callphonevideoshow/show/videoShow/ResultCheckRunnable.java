/*
 * Runnable holding a MyCard and a FrameAnimationLoader; run() reads the loader's finished flag
 * into a local and does nothing further.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;

class ResultCheckRunnable implements Runnable {
    private final FrameAnimationLoader response;
    final MyCard owner;

    ResultCheckRunnable(MyCard card, FrameAnimationLoader response) {
        this.owner = card;
        this.response = response;
    }

    public void run() {
        boolean ready = this.response.finished;
    }
}
