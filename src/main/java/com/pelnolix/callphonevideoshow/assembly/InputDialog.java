/*
 * A PhoneNumberDialog whose setupInput hook does nothing unless a subclass overrides it.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;

/**
 * 输入Dialog：子类在setupInput中设置输入框和按钮
 */
public class InputDialog extends PhoneNumberDialog {

    public InputDialog(Context context) {
        super(context);
    }

    public void setupInput() {
    }
}
