/*
 * Closes the phone-number dialog when its cancel button is pressed, hiding the soft keyboard first
 * and leaving the draft screen open.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.view.View;

import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

class DialogCancelListener implements View.OnClickListener {
    final DraftVideoShowActivity activity;
    private final PhoneNumberDialog dialog;

    DialogCancelListener(DraftVideoShowActivity activity, PhoneNumberDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden from the input field before dismiss, while the field is still
        // showing.
        FileUtil.hideSoftInput(DraftVideoShowActivity.currentInstance, dialog.getPhoneInput());
        dialog.dismiss();
    }
}
