/*
 * Caches a video grid cell's thumbnail and checkbox, so recycled cells are rebound without
 * repeated view lookups.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.CheckBox;
import android.widget.ImageView;

class VideoViewHolder {
    public ImageView thumbnail;
    public CheckBox checkBox;
    final LocalVideoAdapter adapter;

    VideoViewHolder(LocalVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
