/*
 * Switches the contact form to free-text send mode. It hides the type spinner, clears the input,
 * widens it to 13 ems, allows multi-line text, and sets the action button to the send label that
 * ContactSaveClickListener checks for.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.text.InputType;
import android.view.View;

class ContactSendClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactSendClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        /*隐藏TypeSpinner控件，清空输入框*/
        fragment.typeSpinner.setVisibility(View.GONE);
        fragment.inputField.getText().clear();
        fragment.inputField.setEms(13);
        /*输入框中可以换行显示*/
        fragment.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Clearing single-line mode goes with the multi-line flag, so the field can wrap.
        fragment.inputField.setSingleLine(false);
        fragment.actionButton.setText("发送");
    }
}
