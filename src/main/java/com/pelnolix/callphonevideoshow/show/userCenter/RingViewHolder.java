/*
 * Caches the three views of a contact ring row, so a recycled row is rebound without looking them
 * up again.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.Button;
import android.widget.TextView;

class RingViewHolder {
    public TextView name;
    public TextView number;
    public Button videoIdButton;
    final LinkmenRingAdapter adapter;

    RingViewHolder(LinkmenRingAdapter adapter) {
        this.adapter = adapter;
    }
}
