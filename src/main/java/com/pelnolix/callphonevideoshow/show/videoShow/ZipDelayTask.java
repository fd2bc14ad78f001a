package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.HttpResponse2;

/**
 * Runs 3500 ms after a zip item's load starts, holding that HttpResponse2 loader.
 */
class ZipDelayTask implements Runnable {
    final VideoItemClickListener listener;
    private final HttpResponse2 loader;


    ZipDelayTask(VideoItemClickListener videoItemClickListener, HttpResponse2 loader) {
        listener = videoItemClickListener;
        this.loader = loader;
    }


    @Override
    public void run() {
        boolean ready = loader.finished;
    }
}
