package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;

/**
 * Runs 3500 ms after a zip item's load starts, holding that FrameAnimationLoader loader.
 */
class ZipDelayTask implements Runnable {
    final VideoItemClickListener listener;
    private final FrameAnimationLoader loader;


    ZipDelayTask(VideoItemClickListener videoItemClickListener, FrameAnimationLoader loader) {
        listener = videoItemClickListener;
        this.loader = loader;
    }


    @Override
    public void run() {
        boolean ready = loader.finished;
    }
}
