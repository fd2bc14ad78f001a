package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.HttpResponse2;

class ZipCheckRunnable implements Runnable {
    private final HttpResponse2 response;
    final MyCardVideoItemClickListener owner;

    ZipCheckRunnable(MyCardVideoItemClickListener listener, HttpResponse2 response) {
        this.owner = listener;
        this.response = response;
    }

    public void run() {
        boolean ready = this.response.finished;
    }
}
