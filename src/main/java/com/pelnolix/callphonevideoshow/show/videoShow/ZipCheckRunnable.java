/*
 * Runnable holding a MyCardVideoItemClickListener and a FrameAnimationLoader; run() copies the
 * loader's finished flag into a local and acts on nothing else.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;

class ZipCheckRunnable implements Runnable {
    private final FrameAnimationLoader response;
    final MyCardVideoItemClickListener owner;

    ZipCheckRunnable(MyCardVideoItemClickListener listener, FrameAnimationLoader response) {
        this.owner = listener;
        this.response = response;
    }

    public void run() {
        boolean ready = this.response.finished;
    }
}
