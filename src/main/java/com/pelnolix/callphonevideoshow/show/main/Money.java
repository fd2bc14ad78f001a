/*
 * Account screen that shows the bound phone number and the balance, and opens the membership,
 * recharge and records screens. When it is started with a "subject" extra, it builds a payment
 * order string at once and runs AlipayTask with it on a new thread; the activity's handler is a
 * PayResultHandler. The balance is read again from preferences on each onResume, so changes made
 * on other screens appear on return. appContext points at this screen from onCreate until
 * onDestroy clears it.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

/**
 * 我的账户：显示绑定的手机号和秀豆余额，进入会员开通、秀豆充值和充值/消费记录。
 * 在会员开通和秀豆充值页面选择支付宝时，由本页面提交支付宝订单（AlipayTask），结果交给 PayResultHandler。
 */
public class Money extends FragmentActivity implements View.OnClickListener {

	/** 支付宝商户 APPID（由商户配置） */
	public static final String APPID = "YOUR_APPID";

	/**
	 * Static reference to the open account screen; it is null after onDestroy.
	 */
	public static Context appContext;
	Handler handler = new PayResultHandler(this);
	private TextView goldView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.money);
		appContext = this;

		((TextView) findViewById(R.id.account_phone)).setText(AppState.getInstance().userInfo.phoneNum);
		goldView = (TextView) findViewById(R.id.account_gold);
		findViewById(R.id.account_back).setOnClickListener(this);
		findViewById(R.id.account_vip).setOnClickListener(this);
		findViewById(R.id.account_recharge).setOnClickListener(this);
		findViewById(R.id.account_records).setOnClickListener(this);
		if (getIntent().hasExtra("subject")) {// 从会员开通或秀豆充值页面打开来提交支付宝订单
			submitOrder(getIntent().getStringExtra("subject"));
		}
	}

	/**
	 * 提交支付宝订单。VipPay / Recharge 在调用前已把金额存入 AppState（vipPrice / rechargeAmount）
	 * @param subject 商品名称
	 */
	public void submitOrder(String subject) {
		// With an empty APPID, a warning dialog is shown with FinishDialogClickListener on its
		// button, and no order is built or sent.
		if (TextUtils.isEmpty(APPID)) {
			new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID")
					.setPositiveButton("确认", new FinishDialogClickListener(this)).show();
			return;
		}
		// The subject chooses the price: any subject containing "会员" uses vipPrice, and every
		// other subject uses rechargeAmount.
		int amount = subject.contains("会员") ? AppState.getInstance().vipPrice
				: AppState.getInstance().rechargeAmount;
		String orderInfo = "app_id=" + APPID
				+ "&biz_content={\"subject\":\"" + subject + "\",\"total_amount\":\"" + amount
				+ "\",\"out_trade_no\":\"" + AppState.getInstance().userInfo.id + "_" + System.currentTimeMillis()
				+ "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
				+ "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
		// The order runs on a new thread, so this method returns before any result arrives.
		new Thread(new AlipayTask(this, orderInfo)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.account_back:
			finish();
			break;
		case R.id.account_vip:
			startActivity(new Intent(this, VipPay.class));
			break;
		case R.id.account_recharge:
			startActivity(new Intent(this, Recharge.class));
			break;
		case R.id.account_records:
			startActivity(new Intent(this, Memory.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		goldView.setText(String.valueOf(AppState.getInstance().preferences.getInt("myGold")));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appContext = null;
	}
}
