package com.pelnolix.callphonevideoshow.show.videoShow;

class HideOverlayRunnable implements Runnable {
    final MyCard owner;

    HideOverlayRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.landscapeControls.setVisibility(4);
        this.owner.controlsLayout.setVisibility(4);
    }
}
