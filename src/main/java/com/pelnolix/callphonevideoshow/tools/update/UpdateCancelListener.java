/*
 * Handles the update dialog's cancel button; onClick does nothing, so AlertDialog's own button
 * handling just closes the dialog.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateCancelListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
