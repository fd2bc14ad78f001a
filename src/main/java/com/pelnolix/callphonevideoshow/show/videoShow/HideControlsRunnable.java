package com.pelnolix.callphonevideoshow.show.videoShow;

class HideControlsRunnable implements Runnable {
    final MyCard owner;

    HideControlsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.controlsLayout.setVisibility(8);
        this.owner.landscapeControls.setVisibility(8);
    }
}
