package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final VideoItemClickListener click;
    private final int position;

    RemoveItemClickListener(VideoItemClickListener videoItemClickListener, int position) {
        click = videoItemClickListener;
        this.position = position;

    }


    @Override
    public void onClick(View arg0) {
        // Applies the item at the clicked position, then hides nameText until another item is
        // clicked.
        this.click.adapter.owner.applyVideoAtIndex(position);
        this.click.adapter.owner.nameText.setVisibility(View.GONE);

    }
}
