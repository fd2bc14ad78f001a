/*
 * Dialog that binds the user's phone number with an SMS code. The phone field is prefilled from
 * the device, and two text watchers enable the send and bind buttons. SendCodeThread starts the
 * countdown and calls requestCode, and BindThread calls bindPhone. Helper classes read its
 * package-visible fields directly, and both request methods block on HTTP posts, so they run on
 * worker threads.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.messagepay.HttpUtils;
import com.pelnolix.callphonevideoshow.show.messagepay.PhoneUtils;

public class BindPhoneDialog extends Dialog {

	Context context;
	CodeCountDownTimer countDownTimer;
	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeButton;
	TextView bindButton;

	
	public BindPhoneDialog(final Context context) {
		super(context, R.style.baseDialogTheme);
		this.context = context;
		initView();
		setWaitFlag(0);
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.bind_phone_number, null);
		//查找view中的控件  
		phoneEdit = (EditText) view.findViewById(R.id.phone);
		//自动获取本机号码
		final String phoneNumber = PhoneUtils.getPhoneNumber(getContext());
		phoneEdit.setText(phoneNumber);
		codeEdit = (EditText) view.findViewById(R.id.code);
		sendCodeButton = (TextView) view.findViewById(R.id.sendMsgButton);
		
		// The bind action uses the view whose id is sendCode; its label is set here in code.
		bindButton = (TextView) view.findViewById(R.id.sendCode);
		bindButton.setText("绑定手机号");
		// 60000 ms total with 1000 ms ticks, so the send button counts down in seconds for one
		// minute.
		countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		bindListeners(getContext());
		
		super.setContentView(view);
    }
	
	private void bindListeners(Context context) {
		phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
		codeEdit.addTextChangedListener(new CodeLengthWatcher(this, context));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this, context));
		bindButton.setOnClickListener(new BindClickListener(this));
	}
	

	/**
	 * Stores the flag in the app-wide AppState singleton, where code outside this dialog can read
	 * it.
	 */
	public void setWaitFlag(int flag) {
		AppState.getInstance().inputNumber = flag;
	}
	
	protected void requestCode(String phoneNumber) {
		String message = "mobileNum=" + phoneNumber;
		String httpPost = HttpUtils.httpPost("http://203.0.113.10/dong/sms/getCode.php", message);
		httpPost.split(",")[0].equals("200");
	}

	/**
	 * Verifies the code first; only a reply whose first comma-separated field is 200 triggers the
	 * profile update with the phone field's text and the current user id, and the dialog is
	 * dismissed either way.
	 */
	public void bindPhone(String phoneNumber, String verifyCode) {
		String message = "mobileNum=" + phoneNumber + "&code=" + verifyCode;
		String httpPost = HttpUtils.httpPost("http://203.0.113.10/dong/sms/identifyingCode.php", message);
		String result = httpPost.split(",")[0];
		if (result.equals("200")) {
			NetworkManager.request(1, "http://203.0.113.10/dong/updateUserInfo.php", "updateType=bindPhone&myPhoneNum=" + phoneEdit.getText().toString() + "&userId=" + AppState.getInstance().userInfo.id);
		}
		dismiss();
	}

}
