/*
 * Dialog button handler with an empty onClick; it keeps its MyCard but takes no action on the
 * press.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MyCard owner;

    EmptyDialogClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
