/*
 * Puts the contact form into add-entry mode. It shows the type spinner, clears the input, sets its
 * width to 10 ems, picks an email keyboard, and sets the action button to the save label that
 * ContactSaveClickListener checks for.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.text.InputType;
import android.view.View;

class ContactInputClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactInputClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    /*显示类型选择框*/
    @Override
    public void onClick(View v) {
        fragment.typeSpinner.setVisibility(View.VISIBLE);
        /*清除输入框中的字符*/
        fragment.inputField.getText().clear();
        /*设置输入框宽度为10个字符*/
        fragment.inputField.setEms(10);
        /*按邮箱格式输入*/
        fragment.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        fragment.actionButton.setText("保存");
    }
}
