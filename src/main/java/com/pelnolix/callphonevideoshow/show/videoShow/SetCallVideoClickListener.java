package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class SetCallVideoClickListener implements View.OnClickListener {

    final VideoItemClickListener listener;
    private final int position;

    SetCallVideoClickListener(VideoItemClickListener videoItemClickListener, int position) {
        listener = videoItemClickListener;
        this.position = position;

    }


    @Override
    public void onClick(View v) {
        // Applies the item at the clicked position, then hides setCallVideoText until another item
        // is clicked.
        this.listener.adapter.owner.applyVideoAtIndex(position);
        this.listener.adapter.owner.setCallVideoText.setVisibility(View.GONE);

    }
}
