package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.Login;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.Memory;
import com.pelnolix.callphonevideoshow.show.main.Money;
import com.pelnolix.callphonevideoshow.show.main.Register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Binding a phone with the server's SMS code, the records screen, and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	/** Side menu 未绑定手机号码 → the number dialog → the SMS code dialog with the typed number. */
	private static Dialog bindDialog(MainActivity main, String phone) {
		main.findViewById(R.id.phone_num).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Dialog input = ShadowDialog.getLatestDialog();
		((TextView) input.findViewById(R.id.phone_input)).setText(phone);
		input.findViewById(R.id.confirm).performClick();
		assertFalse(input.isShowing());
		Dialog bind = ShadowDialog.getLatestDialog();
		assertTrue(bind.isShowing());
		assertEquals(phone, text(bind, R.id.phone));
		return bind;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Sends the code and returns it as the phone received it. */
	private static String sendCode(Dialog bind, String phone) throws Exception {
		String old = Host.server.smsCode(phone);
		bind.findViewById(R.id.sendMsgButton).performClick();
		PayTest.waitFor(() -> Host.server.smsCode(phone) != null && !Host.server.smsCode(phone).equals(old));
		shadowOf(Looper.getMainLooper()).idle(); // the timer's first tick, posted before the code was asked for
		return Host.server.smsCode(phone);
	}

	/** The 精彩 page's paid tab (秀豆区) and its first video's play button. */
	private static View paidVideo(MainActivity main) throws Exception {
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.pageindicator)).getChildAt(0)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.tabs)).getChildAt(0);
		PayTest.waitFor(() -> strip.getChildCount() == 5);
		strip.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ViewPager pager = tabs.getView().findViewById(R.id.pager);
		Fragment paid = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
		GridView grid = ((PullToRefreshGridView) paid.getView().findViewById(R.id.grid_view)).getRefreshableView();
		PayTest.waitFor(() -> grid.getChildCount() > 0);
		return grid.getChildAt(0).findViewById(R.id.button_play);
	}

	@Test
	public void bindPhoneWithSmsCodeThenBuyAndRecords() throws Exception {
		MainActivity main = PayTest.startMain();
		AppState app = AppState.getInstance();
		assertEquals("未绑定手机号码", ((TextView) main.findViewById(R.id.phone_num)).getText().toString());

		// the paid tab asks for a phone: a number of the wrong length is refused, a wrong code binds nothing
		paidVideo(main).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Dialog bind = ShadowDialog.getLatestDialog();
		((TextView) bind.findViewById(R.id.phone)).setText("1380000000");
		assertFalse(bind.findViewById(R.id.sendMsgButton).isEnabled());
		bind.findViewById(R.id.sendMsgButton).performClick();
		assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
		((TextView) bind.findViewById(R.id.phone)).setText("13800000001");
		String code = sendCode(bind, "13800000001");
		assertTrue(text(bind, R.id.sendMsgButton).matches("[56]\\d秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新验证", text(bind, R.id.sendMsgButton));
		((TextView) bind.findViewById(R.id.code)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
		assertTrue(bind.findViewById(R.id.sendCode).isEnabled());
		bind.findViewById(R.id.sendCode).performClick();
		PayTest.waitFor(() -> !bind.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(app.userInfo.phoneNum == null || app.userInfo.phoneNum.isEmpty() ? null : app.userInfo.phoneNum);

		// from the side menu, the right code binds the number to the user the server knows by it
		Dialog again = bindDialog(main, "13800000001");
		((TextView) again.findViewById(R.id.code)).setText(sendCode(again, "13800000001"));
		again.findViewById(R.id.sendCode).performClick();
		PayTest.waitFor(() -> "13800000001".equals(app.userInfo.phoneNum));
		assertFalse(again.isShowing());
		assertEquals("13800000001", app.preferences.getString("myPhoneNumber"));
		assertEquals(1, app.userInfo.id);
		// the menu shows it at once (and the call service is told it, message 4)
		assertEquals("13800000001", ((TextView) main.findViewById(R.id.phone_num)).getText().toString());

		// the app uses it: the paid tab now opens its video, bought with 秀豆
		PayTest.open(paidVideo(main), VideoEffectShowActivity.class);
		Dialog buy = ShadowDialog.getLatestDialog();
		assertEquals("立即购买", text(buy, R.id.video_detail_dialog_button));
		buy.findViewById(R.id.video_detail_dialog_button).performClick();
		PayTest.waitForToast("购买成功");
		VideoInfo bought = app.currentVideo;
		assertTrue(bought.price > 0);

		// the menu's account entry opens the account with records, and back the menu shows the number
		Money money = PayTest.open(main, R.id.pay_icon, Money.class);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("13800000001", ((TextView) main.findViewById(R.id.phone_num)).getText().toString());
		assertEquals("13800000001", ((TextView) money.findViewById(R.id.account_phone)).getText().toString());
		Memory memory = PayTest.open(money, R.id.account_records, Memory.class);
		assertEquals(String.valueOf(5 - bought.price), ((TextView) memory.findViewById(R.id.memoryGold)).getText().toString());
		ListView list = memory.findViewById(R.id.recordList);
		PayTest.waitFor(() -> list.getAdapter() != null);
		// recharge records: one credited, one failed
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("+5", row(list, 0, R.id.recharge_value));
		assertEquals("充值失败", row(list, 1, R.id.recharge_value));

		// the consume tab holds the bought video
		ListAdapter recharges = list.getAdapter();
		memory.findViewById(R.id.switchRecords).performClick();
		assertEquals("消费记录", ((TextView) memory.findViewById(R.id.title)).getText().toString());
		PayTest.waitFor(() -> list.getAdapter() != recharges);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(bought.title, row(list, 0, R.id.video_title));
		assertEquals("- " + bought.price, row(list, 0, R.id.buy_price));
		assertEquals(View.GONE, memory.findViewById(R.id.emptyRecords).getVisibility());
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void loginLeadsToPhoneAndQqRegistration() {
		// nothing in the app starts Login: it is opened here as Android would
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login).performClick();
		assertNull(shadowOf(login).getNextStartedActivity());

		Register phone = PayTest.open(login, R.id.register, Register.class);
		assertEquals(0, phone.getIntent().getIntExtra("type", -1));
		assertEquals("手机注册", ((TextView) phone.findViewById(R.id.register_title)).getText().toString());
		Register qq = PayTest.open(login, R.id.loginByQQ, Register.class);
		assertEquals("QQ用户注册", ((TextView) qq.findViewById(R.id.register_title)).getText().toString());
	}
}
