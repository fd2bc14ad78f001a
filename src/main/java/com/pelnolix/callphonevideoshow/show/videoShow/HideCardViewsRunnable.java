package com.pelnolix.callphonevideoshow.show.videoShow;

class HideCardViewsRunnable implements Runnable {
    final MyCard owner;

    HideCardViewsRunnable(MyCard card) {
        this.owner = card;
    }

    public void run() {
        this.owner.volumeBar.setVisibility(8);
        this.owner.volumeLabelIcon.setVisibility(8);
        this.owner.volumeSideIcon.setVisibility(8);
    }
}
