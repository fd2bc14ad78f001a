/*
 * Handles cancel in the upload dialog: hides the keyboard, closes the dialog and also closes the
 * draft screen, unlike DialogCancelListener, which leaves the screen open.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

class UploadCancelListener implements View.OnClickListener {
    final DraftVideoShowActivity activity;
    private final PhoneNumberDialog dialog;

    UploadCancelListener(DraftVideoShowActivity activity, PhoneNumberDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FileUtil.hideSoftInput(DraftVideoShowActivity.currentInstance, dialog.getPhoneInput());
        dialog.dismiss();
        // The draft file is left in place; only the screen closes.
        activity.finish();
    }
}
