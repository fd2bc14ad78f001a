package com.pelnolix.callphonevideoshow.show.videoShow;

class HideControlsDelayedRunnable implements Runnable {
    final ShowControlsClickListener2 owner;

    HideControlsDelayedRunnable(ShowControlsClickListener2 listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.controlsLayout.setVisibility(8);
    }
}
