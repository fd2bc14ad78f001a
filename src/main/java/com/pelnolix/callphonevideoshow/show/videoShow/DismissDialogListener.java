/*
 * Dialog button handler that only dismisses the dialog; its stored LocalItemLongClickListener is
 * not read here.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LocalItemLongClickListener owner;

    DismissDialogListener(LocalItemLongClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
