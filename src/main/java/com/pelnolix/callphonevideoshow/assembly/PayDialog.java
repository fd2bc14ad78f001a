/*
 * A phone-bill payment dialog that inflates its layout in the constructor. It exposes the phone
 * and code fields and the two buttons, and the caller attaches the click handling. The dialog
 * holds no payment logic of its own.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

/**
 * 话费支付Dialog：手机号、验证码、发送验证码和立即支付按钮
 */
public class PayDialog extends Dialog {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;
    private TextView payButton;

    public PayDialog(Context context) {
        super(context, R.style.PhoneNumberDialogStyle);
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.dialog_pay);
        phoneEdit = (EditText) findViewById(R.id.pay_phone_edit);
        codeEdit = (EditText) findViewById(R.id.pay_code_edit);
        sendCodeButton = (TextView) findViewById(R.id.pay_send_code);
        payButton = (TextView) findViewById(R.id.pay_button);
    }

    public EditText getPhoneEdit() {
        return phoneEdit;
    }

    public EditText getCodeEdit() {
        return codeEdit;
    }

    public TextView getPayButton() {
        return payButton;
    }

    public TextView getSendCodeButton() {
        return sendCodeButton;
    }

    /**
     * Replaces any earlier listener on the send-code button.
     */
    public void setOnSendCodeClickListener(View.OnClickListener listener) {
        sendCodeButton.setOnClickListener(listener);
    }

    public void setOnPayClickListener(View.OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }
}
