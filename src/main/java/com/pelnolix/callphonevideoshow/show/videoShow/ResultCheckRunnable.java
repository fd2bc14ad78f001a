package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.http.loader.HttpResponse2;

class ResultCheckRunnable implements Runnable {
    private final HttpResponse2 response;
    final MyCard owner;

    ResultCheckRunnable(MyCard card, HttpResponse2 response) {
        this.owner = card;
        this.response = response;
    }

    public void run() {
        boolean ready = this.response.finished;
    }
}
