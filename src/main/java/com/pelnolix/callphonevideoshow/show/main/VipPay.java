/*
 * Membership purchase screen. The user picks a tier and a payment type through two radio groups
 * whose listeners receive this activity, and the buy button routes the order. Before routing,
 * AppState records the VIP price and a recharge amount of zero. Type 1 pays through WeChat via
 * PayController. Type 2 goes through the Money activity's Alipay order. Any other type uses a
 * PayAction chosen by the phone's operator name.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.b.PayController;
import com.pelnolix.callphonevideoshow.show.messagepay.PayAction;
import com.pelnolix.callphonevideoshow.show.messagepay.PayFactory;
import com.pelnolix.callphonevideoshow.show.messagepay.PhoneUtils;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

public class VipPay extends FragmentActivity implements View.OnClickListener {

	/**
	 * 1 selects WeChat and 2 selects Alipay; any other value selects operator billing.
	 */
	int payType = 1;
	/**
	 * Starts at 10, which matches the first tier's label. This is the amount sent to every payment
	 * route.
	 */
	public int price = 10;
	/**
	 * Static reference to the most recently created VipPay. It serves as the context for the
	 * WeChat check, the toasts and operator billing.
	 */
	public static Context currentContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_pay);

		currentContext = this;

		initViews();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		RadioButton sweetButton = (RadioButton) findViewById(R.id.sweet_button);
		SpannableString spString = new SpannableString("普通会员  10元");
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.highlight_red));
		// Indices 4 to 8, exclusive, cover the two spaces and the digits. In "普通会员  10元" that is "
		// 10", so the 元 stays uncoloured. The same range fits the other two labels because they
		// have the same layout.
		spString.setSpan(foregroundColorSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sweetButton.setText(spString);

		RadioButton funButton = (RadioButton) findViewById(R.id.fun_button);
		spString = new SpannableString("自拍会员  20元");
		spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highlight_red)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		funButton.setText(spString);

		RadioButton prettyButton = (RadioButton) findViewById(R.id.pretty_button);
		spString = new SpannableString("彩秀会员  30元");
		spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highlight_red)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		prettyButton.setText(spString);

		RadioGroup priceGroup = (RadioGroup) findViewById(R.id.price_group);
		priceGroup.setOnCheckedChangeListener(new VipPriceListener(this));

		RadioGroup typeGroup = (RadioGroup) findViewById(R.id.type_group);
		typeGroup.setOnCheckedChangeListener(new VipPayTypeListener(this));

		this.findViewById(R.id.buy_button).setOnClickListener(this);

		findViewById(R.id.close_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_button:
			AppState.getInstance().vipPrice = price;
			AppState.getInstance().rechargeAmount = 0;// 本次只开通会员，不充值秀豆
			// The WeChat route runs only when WeChat is installed; otherwise a toast explains that
			// it cannot be used.
			if (payType == 1) {
				if (AppState.getInstance().isWeixinInstalled(currentContext)){
					PayController buyWithWX = new PayController(this,
							"http://m.taobao.com");

					buyWithWX.pay("彩视秀-会员开通",
							String.valueOf(price), "");
				}else{
					ToastUtils.show(currentContext, "您未安装微信，暂无法使用微信支付");
				}
			} else if (payType == 2 && Money.appContext == null) {// 支付宝订单由“我的账户”（Money）提交，先打开它
				startActivity(new Intent(this, Money.class).putExtra("subject", "彩视秀—会员开通"));
			} else if (payType == 2) {
				((Money) Money.appContext).submitOrder("彩视秀—会员开通");
			} else {
				// The operator name decides which PayAction implementation handles the payment.
				PayAction payAction = PayFactory.createPayAction(PhoneUtils.getOperatorName(this),
						this);
				payAction.pay(price, currentContext);
			}
			break;
		case R.id.close_button:
			finish();
			break;
		default:
			break;
		}
	}
}
