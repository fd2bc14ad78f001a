/*
 * Turns Enter in an input field into a click on the owning dialog's confirm button.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.view.KeyEvent;
import android.view.View;

/**
 * 输入框按回车即确定
 */
class PhoneInputKeyListener implements View.OnKeyListener {
    final PhoneNumberDialog dialog;

    PhoneInputKeyListener(PhoneNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting on ACTION_UP alone means one press clicks once instead of once on down and again
        // on up; other keys fall through unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.confirmButton.performClick();
            return true;
        }
        return false;
    }
}
