/*
 * Holds a list row's thumbnail view so getView can reuse it without calling findViewById again.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.widget.ImageView;

public class ViewHolder {

    public ImageView thumbnail;
    final VideoListAdapter adapter;


    public ViewHolder(VideoListAdapter videoListAdapter) {
        this.adapter = videoListAdapter;

    }
}
