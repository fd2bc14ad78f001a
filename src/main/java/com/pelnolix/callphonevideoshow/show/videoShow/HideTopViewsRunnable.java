package com.pelnolix.callphonevideoshow.show.videoShow;

class HideTopViewsRunnable implements Runnable {
    final MyCard owner;

    HideTopViewsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.brightnessLabelIcon.setVisibility(8);
        this.owner.brightnessSideIcon.setVisibility(8);
        this.owner.brightnessBar.setVisibility(8);
    }
}
