package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;

class ZipCheckRunnable implements Runnable {
    private final FrameAnimationLoader response;
    final VideoItemClickListener2 owner;

    ZipCheckRunnable(VideoItemClickListener2 listener, FrameAnimationLoader response) {
        this.owner = listener;
        this.response = response;
    }

    public void run() {
        boolean b1 = this.response.finished;
    }
}
