/*
 * Runs the form's action button by its current label, which the input and send row listeners set.
 * In save mode it appends a typed entry to the fragment's contact text. In every case it then
 * clears the input field.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.widget.Toast;

class ContactSaveClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactSaveClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.actionButton.getText().equals("保存")) {
            // Each entry is the type, a colon, the value and two spaces. For example, an empty
            // contactInfo with QQ and 12345 gives "QQ:12345  ".
            String newContact = fragment.contactInfo + fragment.typeSpinner.getSelectedItem().toString() + ":" + fragment.inputField.getText().toString() + "  ";
            // The limit counts the whole accumulated string, not just the new entry. The early
            // return also skips clearing, so the typed text stays for editing.
            if (newContact.length() > 38) {
                Toast.makeText(fragment.getActivity(), "输入字符过长！请控制在38个汉字内", Toast.LENGTH_LONG).show();
                return;
            }else {
                fragment.contactInfo = newContact;
                fragment.contactText.setText(fragment.contactInfo);
            }
        }else if (fragment.actionButton.getText().equals("发送")) {

        }
        fragment.inputField.getText().clear();
    }
}
