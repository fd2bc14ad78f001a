/*
 * Top-up screen offering eight amounts (1, 2, 4, 5, 6, 8, 10 and 25), each tile a two-line label
 * with a larger price line and a smaller line below it. Tapping a tile highlights it through
 * selectAmountView and stores its value in selectedAmount. The confirm button then copies that
 * value into AppState.rechargeAmount, zeroes vipPrice and pays by the method chosen in payType.
 * appContext is a static reference to the most recently created instance, used for the install
 * check, toasts and the carrier payment.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.main.Money;
import com.pelnolix.callphonevideoshow.show.messagepay.PayFactory;
import com.pelnolix.callphonevideoshow.show.messagepay.PhoneUtils;
import com.pelnolix.callphonevideoshow.show.b.PayController;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

public class Recharge extends FragmentActivity implements View.OnClickListener {

	/**
	 * The tiles in the order built in setupAmountViews; tile k sits at index k-1, which is the
	 * index onClick passes to selectAmountView.
	 */
	private TextView[] amountViews;
	/**
	 * Amount in yuan sent to payment; it starts at 1 like the first tile, though no tile is
	 * highlighted until one is tapped.
	 */
	public int selectedAmount = 1;
	/**
	 * Chooses the payment branch in onClick: 1 and 2 each have their own branch, and any other
	 * value takes the carrier path; it starts at 1.
	 */
	int payType = 1;
	public static Context appContext;
	public static int rechargeIndex;
	public static boolean payEnabled = true;

	/**
	 * Gives the tile at index the selected background and orange text and resets every other tile;
	 * an index outside 0..7 resets all eight.
	 */
	private void selectAmountView(int index) {
		for (int i = 0; i < amountViews.length; i++) {
			if (i == index) {
				amountViews[i].setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg_input_cur));
				amountViews[i].setTextColor(getResources().getColor(
						R.color.color_str_orange));
			} else {
				amountViews[i].setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg_input));
				amountViews[i].setTextColor(getResources().getColor(
						R.color.color_list_value));
			}
		}
	}

	@SuppressLint("NewApi")
	private void setupAmountViews() {
		TextView text1 = (TextView) findViewById(R.id.money_recharge1);
		// AbsoluteSizeSpan sizes are in dip because of the true flag; here index 0 ("1") and index
		// 1 ("元") get 15, and from index 2 on, the newline and the line below get 12.
		SpannableString spannableString1 = new SpannableString("1元\n1.00秀豆 ");
		spannableString1.setSpan(new AbsoluteSizeSpan(15, true), 0, 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString1.setSpan(new AbsoluteSizeSpan(15, true), 1, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString1.setSpan(
				new AbsoluteSizeSpan(12, true), 2,
				spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setText(spannableString1);
		text1.setOnClickListener(this);

		TextView text2 = (TextView) findViewById(R.id.money_recharge2);
		// With one digit and 元 at index 1, span 0–2 covers "2元" and 2–3 the newline, both at 15
		// dip; from index 3 on the text is 12 dip.
		SpannableString spannableString2 = new SpannableString("2元\n2.00秀豆 ");
		spannableString2.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString2.setSpan(new AbsoluteSizeSpan(15, true), 2, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString2.setSpan(
				new AbsoluteSizeSpan(12, true), 3,
				spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text2.setText(spannableString2);
		text2.setOnClickListener(this);

		TextView text3 = (TextView) findViewById(R.id.money_recharge3);
		SpannableString spannableString3 = new SpannableString("4元\n4.00秀豆 ");
		spannableString3.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString3.setSpan(new AbsoluteSizeSpan(15, true), 2, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString3.setSpan(
				new AbsoluteSizeSpan(12, true), 3,
				spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text3.setText(spannableString3);
		text3.setOnClickListener(this);

		TextView text4 = (TextView) findViewById(R.id.money_recharge4);
		SpannableString spannableString4 = new SpannableString("5元\n5.00秀豆 ");
		spannableString4.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString4.setSpan(new AbsoluteSizeSpan(15, true), 2, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString4.setSpan(
				new AbsoluteSizeSpan(12, true), 3,
				spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text4.setText(spannableString4);
		text4.setOnClickListener(this);

		TextView text5 = (TextView) findViewById(R.id.money_recharge5);
		SpannableString spannableString5 = new SpannableString("6元\n6.00秀豆 ");
		spannableString5.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString5.setSpan(new AbsoluteSizeSpan(15, true), 2, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString5.setSpan(
				new AbsoluteSizeSpan(12, true), 3,
				spannableString5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text5.setText(spannableString5);
		text5.setOnClickListener(this);

		TextView text6 = (TextView) findViewById(R.id.money_recharge6);
		SpannableString spannableString6 = new SpannableString("8元\n8.00秀豆 ");
		spannableString6.setSpan(new AbsoluteSizeSpan(15, true), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString6.setSpan(new AbsoluteSizeSpan(15, true), 2, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString6.setSpan(
				new AbsoluteSizeSpan(12, true), 3,
				spannableString6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text6.setText(spannableString6);
		text6.setOnClickListener(this);

		TextView text7 = (TextView) findViewById(R.id.money_recharge7);
		// With two digits every boundary moves one place right: 0–3 is "10元", 3–4 the newline, and
		// from 4 on 12 dip.
		SpannableString spannableString7 = new SpannableString("10元\n10.00秀豆 ");
		spannableString7.setSpan(new AbsoluteSizeSpan(15, true), 0, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString7.setSpan(new AbsoluteSizeSpan(15, true), 3, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString7.setSpan(
				new AbsoluteSizeSpan(12, true), 4,
				spannableString7.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text7.setText(spannableString7);
		text7.setOnClickListener(this);

		TextView text8 = (TextView) findViewById(R.id.money_recharge8);
		SpannableString spannableString8 = new SpannableString("25元\n25.00秀豆 ");
		spannableString8.setSpan(new AbsoluteSizeSpan(15, true), 0, 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString8.setSpan(new AbsoluteSizeSpan(15, true), 3, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString8.setSpan(
				new AbsoluteSizeSpan(12, true), 4,
				spannableString8.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text8.setText(spannableString8);
		text8.setOnClickListener(this);

		// 可选的充值金额
		amountViews = new TextView[] { text1, text2, text3, text4, text5,
				text6, text7, text8 };
		// The confirm and back buttons share this activity's onClick, which tells them apart by
		// view id.
		findViewById(R.id.money_recharge_pay_comfirm).setOnClickListener(this);
		findViewById(R.id.top_back_button).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.pay_recharge_radioGroup))
				.setOnCheckedChangeListener(new RechargeCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		// Ids not listed below fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.money_recharge1:
			selectAmountView(0);
			// Each tile case pairs the tile's index with its amount, e.g. the third tile gives
			// index 2 and amount 4.
			selectedAmount = 1;
			break;
		case R.id.money_recharge2:
			selectAmountView(1);
			selectedAmount = 2;
			break;
		case R.id.money_recharge3:
			selectAmountView(2);
			selectedAmount = 4;
			break;
		case R.id.money_recharge4:
			selectAmountView(3);
			selectedAmount = 5;
			break;
		case R.id.money_recharge5:
			selectAmountView(4);
			selectedAmount = 6;
			break;
		case R.id.money_recharge6:
			selectAmountView(5);
			selectedAmount = 8;
			break;
		case R.id.money_recharge7:
			selectAmountView(6);
			selectedAmount = 10;
			break;
		case R.id.money_recharge8:
			selectAmountView(7);
			selectedAmount = 25;
			break;
		case R.id.money_recharge_pay_comfirm:
			AppState.getInstance().rechargeAmount = selectedAmount;
			AppState.getInstance().vipPrice = 0;// 本次只充值秀豆，不开通会员
			// payType starts at 1. Type 1 uses WeChat pay, 2 submits an Alipay order through
			// Money (opened first when it isn't), and any other value uses the carrier-based payment.
			if (payType == 1) {
				// A PayController is created only when isWeixinInstalled reports true; otherwise a
				// toast is shown and nothing is paid.
				if (AppState.getInstance().isWeixinInstalled(appContext)) {
					String subject = "彩视秀-秀豆充值";
					PayController payController = new PayController(Recharge.this,
							"http://m.taobao.com");
					// The amount goes as its decimal string, e.g. selectedAmount 25 becomes "25";
					// the last argument is empty.
					payController.pay(subject, String.valueOf(selectedAmount), "");
				} else {
					ToastUtils.show(appContext,
							"您未安装微信，暂无法使用微信支付");
				}
			} else if (payType == 2 && Money.appContext == null) {// 支付宝订单由“我的账户”（Money）提交，先打开它
				// When Money.appContext is set, the next branch casts it to Money and calls
				// submitOrder directly, so it must hold a Money instance at that moment.
				startActivity(new Intent(this, Money.class).putExtra("subject", "彩视秀-秀豆充值"));
			} else if (payType == 2) {
				((Money) Money.appContext).submitOrder("彩视秀-秀豆充值");
			} else {
				// PayFactory picks a pay action from the operator name PhoneUtils reads for this
				// device, which then pays selectedAmount with appContext.
				PayFactory.createPayAction(PhoneUtils.getOperatorName(this), this)
					.pay(selectedAmount,appContext);
			}
			break;
		case R.id.top_back_button:
			// Back only finishes this activity; no state is reset.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay);
		// Assigned before setupAmountViews and never cleared in this class, so it keeps pointing
		// at the most recently created Recharge.
		appContext = this;
		setupAmountViews();
	}
}
