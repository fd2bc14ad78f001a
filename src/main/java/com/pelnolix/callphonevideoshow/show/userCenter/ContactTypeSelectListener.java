/*
 * Sets the input field's keyboard to match the contact type chosen in the spinner. Any text typed
 * for the previous type is cleared first, so a value never carries over between types.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

class ContactTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ContactFragment fragment;

    ContactTypeSelectListener(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.inputField.getText().clear();
        // Positions follow ContactFragment.typeNames: 0 is email, 1 is QQ as digits, 2 is phone,
        // and 3 is other as multi-line text. Any other position leaves the input type as it was.
        switch (position) {
            case 0:
                fragment.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 1:
                fragment.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                fragment.inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                fragment.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // Only this branch turns off single-line mode. Switching back to positions 0 to 2
                // sets a new input type but makes no setSingleLine call.
                fragment.inputField.setSingleLine(false);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is done when the selection clears, so the input keeps its last keyboard type.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
