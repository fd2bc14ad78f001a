package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.ImageView;

public class VideoViewHolder {
    final VideoListAdapter2 adapter;
    public ImageView thumbnail;

    public VideoViewHolder(VideoListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
