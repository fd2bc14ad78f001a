/*
 * Runs a verification-code payment through a lazily created singleton. startPay stores the amount
 * and callback, clears the order id, then builds and shows a new PayDialog. The send-code tap
 * starts the countdown and calls requestOrder, which saves the order id from the server. The pay
 * tap calls verifyCode, which sends that id with the typed code. Both requests block and run on
 * background threads, and their UI effects are posted to MainActivity.instance's UI thread.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.assembly.PayDialog;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：RechargeManager
 * 描述：充值管理类
 */
public class RechargeManager {

	/**
	 * Context from the latest initViews call; the failure toast tasks use it.
	 */
	protected static Context appContext;
	protected static RechargeManager instance;
	/** 支付金额 */
	protected int amount;
	protected PayDialog dialog;

	TextView codeButton;

	/** 验证码60秒倒计时器 */
	CodeCountDownTimer countDownTimer;
	PayCallback callback = null;
	protected String orderId = "";

	protected RechargeManager() {
	}

	/**
	 * 获取支付管理实例
	 * 
	 * @return
	 */
	public static RechargeManager getInstance() {
		if (instance == null) {
			instance = new RechargeManager();
		}
		return instance;
	}

	/**
	 * 开始支付
	 * 
	 * @param radio
	 *            支付金额
	 * @param callback
	 * @param context
	 */
	public void startPay(int radio, PayCallback callback, Context context) {
		this.amount = radio;
		this.callback = callback;
		this.orderId = "";// 新的支付不沿用上一笔订单号
		// Each call replaces the dialog, timer and code button held in these fields.
		initViews(context);
		dialog.show();
	}

	/**
	 * 请求计费点对应的验证码
	 */
	protected void requestOrder(int amount, String phone) {
		Date date = new Date();     
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");     
		// Sent at minute precision as ten digits: two each for year, month, day, hour and minute.
		String time = sdf.format(date);
		
		String orderResult = HttpUtils.httpGet("http://203.0.113.10/ybk_uni_jh/fee.php", "pid=YOUR_PID&money="
				+ amount + "&time=" + time
				+ "&imsi=" + PhoneUtils.getSubscriberId(MainActivity.instance)
				+ "&imei=" + PhoneUtils.getDeviceId(MainActivity.instance)
				+ "&tel=" + phone + "&app_special=YOUR_APP_SPECIAL"
				+ "&cpparam=" +  AppState.getInstance().userInfo.id);
		// Only code 200000 stores the order id. Any other code is toasted and the id stays blank,
		// so a later verify sends an empty orderid.
		try {
			JSONObject orderJson = new JSONObject(orderResult);
			String resultCode = orderJson.getString("resultCode");
			if (resultCode.equals("200000")) {
				orderId = orderJson.getString("orderid");
			} else {
				((Activity)MainActivity.instance).runOnUiThread(new ShowVerifyErrorTask(this, resultCode));
			}
		} catch (JSONException e) {
			// Unparseable replies close the dialog and show a failure toast; this includes the
			// empty string httpGet returns on network errors.
			e.printStackTrace();
			dialog.dismiss();
			((Activity)MainActivity.instance).runOnUiThread(new ShowOrderFailTask(this));
		} 
	}

	protected void initViews(final Context context) {
		appContext = context;
		countDownTimer = new CodeCountDownTimer(this, 60000,1000);
		dialog = new PayDialog(context);
		/* 手机号和验证码输入框 */
		final EditText phoneEdit = dialog.getPhoneEdit();
		final EditText codeEdit = dialog.getCodeEdit();
		/* 立即支付按钮 */
		final TextView button = dialog.getPayButton();
		/* 发送验证码按钮 */
		codeButton = dialog.getSendCodeButton();
		/* 预填手机号 */
		phoneEdit.setText(AppState.getInstance().userInfo.phoneNum);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, phoneEdit));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this, codeEdit, button));
		dialog.setOnSendCodeClickListener(new SendCodeClickListener(this, phoneEdit, context));
		dialog.setOnPayClickListener(new VerifyClickListener(this, codeEdit));
	}


	/**
	 * 验证验证码是否正确，并同通知CallBack结果
	 * 
	 * @param inputCode
	 *            用户输入的验证码
	 */
	public void verifyCode(String inputCode) {
		Date date = new Date();     
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");     
		String time = sdf.format(date);
		// Relies on the order id that requestOrder saved.
		String payResult = HttpUtils.httpGet("http://203.0.113.10/ybk_uni_jh/callback.php", "time=" + time + "&pid=YOUR_PID" + "&orderid=" + orderId + "&verifycode=" + inputCode);
		try {
			final JSONObject jsonObject = new JSONObject(payResult);
			// Any result code is forwarded to the callback. runOnUiThread keeps posting order, so
			// the result runs before the dialog is dismissed.
			final String result = jsonObject.getString("resultCode");
			((Activity)MainActivity.instance).runOnUiThread(new NotifyResultTask(this, result));
		} catch (JSONException e) {
			((Activity)MainActivity.instance).runOnUiThread(new ShowPayFailTask(this));
			e.printStackTrace();
		}
		((Activity)MainActivity.instance).runOnUiThread(new DismissDialogTask(this));
	}

}
