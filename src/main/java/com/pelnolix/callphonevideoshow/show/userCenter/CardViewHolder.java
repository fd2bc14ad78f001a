/*
 * Caches the three views of a contact card row, so a recycled row is rebound without looking them
 * up again.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.widget.Button;
import android.widget.TextView;

class CardViewHolder {
    public TextView name;
    public TextView number;
    public Button videoIdButton;
    final LinkmenCardAdapter adapter;

    CardViewHolder(LinkmenCardAdapter adapter) {
        this.adapter = adapter;
    }
}
