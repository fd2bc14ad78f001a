/*
 * Robolectric tests drive the app's pay screens through the UI: `startMain` goes from the welcome
 * screen to the main screen, and `open` clicks a view and builds the activity that click started.
 * Each test picks a price and a pay type, then reads the toast, `AppState` and the stored
 * preferences. `PayTask.setAnswerForTest` sets what the pay SDK returns, so an order counts as
 * paid only after a test sets a "9000" result status. `waitFor` and `waitForToast` poll while work
 * off the main thread finishes. `setUp` resets `Host` and stores a phone number, and the SMS
 * dialog is expected to show that number.
 */
package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.galleno.phoneshow.prefs.PrefsWriter;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.Memory;
import com.pelnolix.callphonevideoshow.show.main.Money;
import com.pelnolix.callphonevideoshow.show.main.VipPay;
import com.pelnolix.callphonevideoshow.show.messagepay.RechargeManager;
import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** VIP purchase (from the set-card prompt and the account screen) and 秀豆 top-up, each pay type ending unpaid; paid only by a test. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// The SMS pay dialog checked in smsPayDialog expects this exact number prefilled in its
		// phone field.
		PrefsWriter.getInstance(RuntimeEnvironment.getApplication()).putString("myPhoneNumber", "13800000000");
	}

	@After
	public void tearDown() {
		// Clearing the answer keeps a paid result set by one test from making orders in the next
		// test succeed.
		PayTask.setAnswerForTest(null);
	}

	static MainActivity startMain() throws Exception {
		// The welcome screen is set up first because the main screen is built from the intent it
		// starts, not from a bare intent.
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// One second of main-looper time lets the welcome screen post the start of the main
		// screen, which getNextStartedActivity then reads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		// `Host.runServices` is called only after `MainActivity` is set up, and the looper is
		// idled after it so posted work settles before the screen is returned.
		Host.runServices();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Clicks the view and builds the activity it started (after the menu's 300 ms delay). */
	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		return open(from.findViewById(id), type);
	}

	static <T extends Activity> T open(View view, Class<T> type) {
		view.performClick();
		// 400 ms is a little more than the 300 ms delay, so the delayed start has already been
		// posted when the next started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The click must have started exactly the expected class; any other screen fails here
		// before it is built.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Lets the app's background threads and the main looper run until the condition holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus a looper idle give roughly 5 seconds before the
		// check below fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a timeout fails with an assertion instead of
		// returning quietly.
		assertTrue(done.getAsBoolean());
	}

	static void waitForToast(String text) throws InterruptedException {
		// Only the most recent toast is compared, so a test must reset or change the latest toast
		// before waiting for text that is already showing.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private Money openMoney() throws Exception {
		return open(startMain(), R.id.pay_icon, Money.class);
	}

	@Test
	public void vipPurchaseEachPayTypeEndsUnpaid() throws Exception {
		VipPay vip = open(openMoney(), R.id.account_vip, VipPay.class);
		AppState app = AppState.getInstance();

		// WeChat (the default) without WeChat installed, then with it: the pay client never pays
		vip.findViewById(R.id.buy_button).performClick();
		// WeChat is the default pay type, so the first tap hits the not-installed check.
		assertEquals("您未安装微信，暂无法使用微信支付", ShadowToast.getTextOfLatestToast());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		// Registering a package with that name in the shadow package manager gets past the install
		// check, so the second tap reaches the pay client.
		shadowOf(vip.getPackageManager()).installPackage(wx);
		vip.findViewById(R.id.buy_button).performClick();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(10, app.vipPrice);

		// Alipay at 30元: the order goes through Money and PayTask, which answers not paid
		vip.findViewById(R.id.pretty_button).performClick();
		vip.findViewById(R.id.pay_type2).performClick();
		// The WeChat step already left "支付失败" as the latest toast; without this reset the wait
		// below would pass before the Alipay order finishes.
		ShadowToast.reset();
		vip.findViewById(R.id.buy_button).performClick();
		waitForToast("支付失败");
		assertEquals(30, app.vipPrice);
		// A failed payment leaves the membership level at "1" in both the in-memory user info and
		// the preferences.
		assertEquals("1", app.userInfo.isVip);
		assertEquals("1", app.preferences.getString("isVip"));

		// only a paid answer reaches onPaySuccess: 20元 is level 3
		vip.findViewById(R.id.fun_button).performClick();
		PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
		vip.findViewById(R.id.buy_button).performClick();
		// No reset is needed here, because the latest toast is "支付失败" and differs from the awaited
		// text.
		waitForToast("支付成功");
		assertEquals("3", app.userInfo.isVip);
		assertEquals("3", app.preferences.getString("isVip"));
		// A VIP purchase does not add gold.
		assertEquals(0, app.userInfo.gold);
	}

	@Test
	public void rechargeFromRecordsBuysOnlyGold() throws Exception {
		// user 2 of the server has not recharged yet
		PrefsWriter.getInstance(RuntimeEnvironment.getApplication()).putInt("userId", 2);
		Memory memory = open(openMoney(), R.id.account_records, Memory.class);
		TextView empty = memory.findViewById(R.id.emptyRecords);
		// The records load asynchronously; the empty label only becomes visible once the server
		// has answered for user 2.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无充值记录", empty.getText().toString());
		Recharge recharge = open(memory, R.id.buy, Recharge.class);
		AppState app = AppState.getInstance();
		// an earlier unpaid VIP order must not turn a 秀豆 payment into a membership
		app.vipPrice = 30;

		recharge.findViewById(R.id.money_recharge7).performClick();
		recharge.findViewById(R.id.money_recharge_pay_comfirm).performClick();
		assertEquals("您未安装微信，暂无法使用微信支付", ShadowToast.getTextOfLatestToast());
		// A failed WeChat attempt still records the chosen amount, here 10.
		assertEquals(10, app.rechargeAmount);

		recharge.findViewById(R.id.money_recharge8).performClick();
		recharge.findViewById(R.id.charge_pay_zfb_layout).performClick();
		recharge.findViewById(R.id.money_recharge_pay_comfirm).performClick();
		waitForToast("支付失败");
		// An unpaid Alipay order adds no gold.
		assertEquals(0, app.userInfo.gold);

		PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
		ShadowToast.reset();
		recharge.findViewById(R.id.money_recharge_pay_comfirm).performClick();
		waitForToast("支付成功");
		// The paid order for the second option adds 25 gold, and isVip stays "1" even though
		// vipPrice was set to 30 beforehand.
		assertEquals(25, app.userInfo.gold);
		assertEquals(25, app.preferences.getInt("myGold"));
		assertEquals("1", app.userInfo.isVip);
		// back on the records screen the balance is the new one
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(memory);
		assertEquals("25", ((TextView) memory.findViewById(R.id.memoryGold)).getText().toString());
	}

	/** VipPay by carrier SMS; returns the pay dialog with its phone prefilled. */
	private Dialog smsPayDialog(VipPay vip) {
		// pay_type3 chooses carrier SMS, and buying with it shows a dialog instead of starting
		// another screen.
		vip.findViewById(R.id.pay_type3).performClick();
		vip.findViewById(R.id.buy_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("13800000000", ((TextView) dialog.findViewById(R.id.pay_phone_edit)).getText().toString());
		return dialog;
	}

	@Test
	public void setCardPromptLeadsToVipPayAndSmsPaymentEndsUnpaid() throws Exception {
		MainActivity main = startMain();
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		// The home grid fills asynchronously; its first cell must exist before its play button can
		// be tapped.
		waitFor(() -> grid.getRefreshableView().getChildCount() > 0);
		VideoEffectShowActivity video = open(grid.getRefreshableView().getChildAt(0).findViewById(R.id.button_play),
				VideoEffectShowActivity.class);
		// a non-VIP may not set a business-card video: the prompt offers VipPay
		video.findViewById(2131165664).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("开通名片会员后可进行设置", ((TextView) prompt.findViewById(R.id.text_view)).getText().toString());
		VipPay vip = open(prompt.findViewById(R.id.ok_button), VipPay.class);

		vip.findViewById(R.id.pretty_button).performClick();
		Dialog dialog = smsPayDialog(vip);
		dialog.findViewById(R.id.pay_send_code).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The send-code label becomes a countdown, and the pattern accepts 50 to 69 seconds so a
		// short delay before the check still passes.
		assertTrue(((TextView) dialog.findViewById(R.id.pay_send_code)).getText().toString().matches("[56]\\d秒"));
		// the billing service made an order for 30元; the code it checks never pays
		Field order = RechargeManager.class.getDeclaredField("orderId");
		order.setAccessible(true);
		waitFor(() -> !"".equals(get(order)));
		((TextView) dialog.findViewById(R.id.pay_code_edit)).setText("1234");
		// Any code typed into the code field enables the pay button, and the server's reply then
		// decides the result.
		assertTrue(dialog.findViewById(R.id.pay_button).isEnabled());
		dialog.findViewById(R.id.pay_button).performClick();
		// The failure toast carries the server's error code, and the dialog is closed afterwards.
		waitForToast("支付失败400002");
		assertFalse(dialog.isShowing());
		// Alipay with no account screen open: VipPay opens it (Money), which submits the order; not paid
		vip.findViewById(R.id.pay_type2).performClick();
		// With Alipay chosen, buying starts the Money screen, which submits the order itself.
		open(vip.findViewById(R.id.buy_button), Money.class);
		// The previous toast ended in an error code, so this shorter text is a different toast and
		// needs no reset.
		waitForToast("支付失败");
		assertEquals("1", AppState.getInstance().userInfo.isVip);
		assertEquals("1", AppState.getInstance().preferences.getString("isVip"));
	}

	/**
	 * BooleanSupplier cannot throw checked exceptions, so `IllegalAccessException` is turned into
	 * an `AssertionError` that fails the test.
	 */
	private static Object get(Field field) {
		try {
			return field.get(RechargeManager.getInstance());
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void smsPaymentWithServerDownFailsAndClosesTheDialog() throws Exception {
		VipPay vip = open(openMoney(), R.id.account_vip, VipPay.class);
		// The server is stopped before the dialog opens, so the send-code request cannot get an
		// answer.
		Host.server.stop();
		Dialog dialog = smsPayDialog(vip);
		dialog.findViewById(R.id.pay_send_code).performClick();
		// A failed code request shows this toast, closes the dialog and leaves the membership at
		// "1".
		waitForToast("付费失败！");
		assertFalse(dialog.isShowing());
		assertEquals("1", AppState.getInstance().userInfo.isVip);
	}
}
