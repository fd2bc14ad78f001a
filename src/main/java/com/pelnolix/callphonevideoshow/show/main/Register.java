/*
 * Phone binding screen. The send button checks the number format, starts a 60-second countdown and
 * asks the server for an SMS code through RegisterThread. The submit button checks the code length
 * and runs RegisterThread again with the code. The "type" extra only changes the title.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

/**
 * 注册：用短信验证码绑定手机号（extra "type"：0 手机注册，1 QQ 用户注册）
 */
public class Register extends Activity implements View.OnClickListener {

	TextView sendCodeView;// 发送验证码按钮，倒计时中不可点击
	EditText phoneEdit;
	EditText codeEdit;
	/**
	 * Counts down 60000 ms in ticks of 1000 ms and is cancelled in onDestroy so that it does not
	 * outlive the screen.
	 */
	VerifyCodeTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);

		int type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.register_title)).setText(type == 1 ? "QQ用户注册" : "手机注册");
		phoneEdit = (EditText) findViewById(R.id.register_phone);
		codeEdit = (EditText) findViewById(R.id.register_code);
		sendCodeView = (TextView) findViewById(R.id.register_send_code);
		sendCodeView.setOnClickListener(this);
		findViewById(R.id.register_submit).setOnClickListener(this);
		findViewById(R.id.register_back).setOnClickListener(this);
		timer = new VerifyCodeTimer(this, 60000, 1000);
	}

	@Override
	public void onClick(View view) {
		String phone = phoneEdit.getText().toString();
		switch (view.getId()) {
		case R.id.register_send_code:
			// Accepts exactly 11 digits starting with 1 followed by 3, 5, 7 or 8, such as
			// 13800000000; anything else shows a toast and sends nothing.
			if (!phone.matches("[1][3578]\\d{9}")) {
				ToastUtils.show(this, "请输入有效手机号");
				break;
			}
			timer.start();
			new RegisterThread(this, phone, null).start();
			break;
		case R.id.register_submit:
			// Only the length is checked before the code goes to the server together with the
			// current phone field.
			if (codeEdit.getText().length() != 4) {
				ToastUtils.show(this, "请输入4位验证码");
				break;
			}
			new RegisterThread(this, phone, codeEdit.getText().toString()).start();
			break;
		case R.id.register_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
