/*
 * Dialog for entering a phone number. It inflates dialog_phone_number under the
 * PhoneNumberDialogStyle theme, prefills the input with PhoneUtils.getPhoneNumber and attaches a
 * PhoneInputKeyListener to that input. The confirm and cancel buttons do nothing until
 * setConfirmListener and setCancelListener give them handlers; callers read the entered text
 * through getPhoneInput.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.messagepay.PhoneUtils;

/**
 * 消息Dialog
 * 
 */
public class PhoneNumberDialog extends Dialog {
    // 输入框
    protected EditText phoneInput;
    // 确定按钮
    protected Button confirmButton;
    // 取消按钮
    protected Button cancelButton;

    public PhoneNumberDialog(Context context) {

        super(context, R.style.PhoneNumberDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with the dialog's themed context from getContext(), while the number lookup
        // below uses the constructor's context.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_number, null);

        phoneInput = (EditText) view.findViewById(R.id.phone_input);
        String phone = PhoneUtils.getPhoneNumber(context);
        
        phoneInput.setText(phone);
        confirmButton = (Button) view.findViewById(R.id.confirm);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        phoneInput.setOnKeyListener(new PhoneInputKeyListener(this));
        super.setContentView(view);
    }

    public EditText getPhoneInput() {
        return phoneInput;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

}
