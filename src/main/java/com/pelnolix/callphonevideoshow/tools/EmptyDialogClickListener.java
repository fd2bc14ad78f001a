package com.pelnolix.callphonevideoshow.tools;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialogInterface The dialog that received the click.
     * @param i               The button that was clicked (e.g.
     *                        {@link android.content.DialogInterface#BUTTON1}) or the position
     *                        of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
