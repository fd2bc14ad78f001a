/*
 * Holder for one video thumbnail ImageView, tied to its MyCardVideoListAdapter.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.ImageView;

public class VideoViewHolder {
    final MyCardVideoListAdapter adapter;
    public ImageView thumbnail;

    public VideoViewHolder(MyCardVideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
