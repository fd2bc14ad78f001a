/*
 * Taps the side-menu entries of a freshly built MainActivity and follows the settings, about and
 * feedback pages they open inside CommonActivity. tapMenu clicks an entry, lets delayed work run
 * and returns the consumed intent; openPage builds the page from that intent. The about tests
 * steer Host.server's reply (version, stopped) and await toasts or dialogs from the background
 * update check. The download test also registers matching package signatures, so that the
 * downloaded archive is accepted and an install intent is started.
 */
package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonActivity;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
import com.pelnolix.callphonevideoshow.show.commonShow.NumberInputView;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.Money;
import com.pelnolix.callphonevideoshow.show.userCenter.AnswerModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The side menu's entries and the pages they open: about with the update check, feedback; the settings page. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	/**
	 * A fresh MainActivity, built in setUp after Host.reset(), with its services run.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
	}

	/** Taps the side menu's entry and returns what it started (null: nothing). */
	private Intent tapMenu(int id) {
		// The 300 ms clock step lets the entry's delayed start run; a null result means the entry
		// started nothing.
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return shadowOf(main).getNextStartedActivity();
	}

	private CommonActivity openPage(Intent intent) {
		// idle runs what the page posted during setup before the test reads its views.
		CommonActivity page = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	@Test
	public void sideMenuEntriesOpenWhatTheirCodeNames() {
		assertEquals(LocalAndDiy.class.getName(), tapMenu(R.id.reveal_local).getComponent().getClassName());
		Intent recommend = tapMenu(R.id.reveal_recommend);
		assertEquals(CommonVideoActivityHasRecommend.class.getName(), recommend.getComponent().getClassName());
		// The recommend entry opens the list with pageIndex 8, and the about and feedback entries
		// differ only by their typeName extra.
		assertEquals(8, recommend.getIntExtra("pageIndex", 0));
		assertEquals("关于", tapMenu(R.id.reveal_about).getStringExtra("typeName"));
		assertEquals("意见反馈", tapMenu(R.id.reveal_feedback).getStringExtra("typeName"));
		assertNull(tapMenu(R.id.reveal_first));

		// no number bound: the bind dialog; bound: the money screen
		assertNull(tapMenu(R.id.phone_num));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NumberInputView && dialog.isShowing());
		dialog.dismiss();
		AppState.getInstance().userInfo.phoneNum = "13800000001";
		assertEquals(Money.class.getName(), tapMenu(R.id.pay_icon).getComponent().getClassName());
	}

	@Test
	public void settingsKeepEachChoice() throws Exception {
		Intent settings = tapMenu(R.id.reveal_more);
		CommonActivity page = openPage(settings);
		TextView status = page.findViewById(R.id.notification_status);
		// Notifications start on. The answer-mode row stays hidden until developer mode is on.
		assertEquals("打开", status.getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.answer_mode_row).getVisibility());
		page.findViewById(R.id.notification_row).performClick();
		assertEquals("关闭", status.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		// the call service heard it: a ringing call shows no video
		shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING,
				"13800000022");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// developer mode: the answer-mode entry; the choice outlives the process
		AppState.getInstance().developerMode = true;
		// Reopening the page from the same intent must show the stored off state.
		page = openPage(settings);
		assertEquals("关闭", ((TextView) page.findViewById(R.id.notification_status)).getText().toString());
		page.findViewById(R.id.answer_mode_row).performClick();
		AnswerModeActivity modes = RingVideoTest.next(page, AnswerModeActivity.class);
		GridView grid = modes.findViewById(R.id.gridView);
		// Position 3 in the answer-mode grid picks up-slide answering.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals("您选择了上滑接听", ShadowToast.getTextOfLatestToast());
		// The static is overwritten and the state reset, so only reading the stored choice can
		// restore CALL_UP_ANSWER.
		CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_LR_SLIDE;
		Host.reset();
		AppState.getInstance();
		assertEquals(CallUIFactory.UIType.CALL_UP_ANSWER, CallUIFactory.currentUIType);
	}

	/**
	 * Kept in a field so the update test can check what the about page started.
	 */
	private CommonActivity about;

	private View openAboutRow() {
		about = openPage(tapMenu(R.id.reveal_about));
		View row = about.findViewById(R.id.about_item_clear_cache);
		// The row shows the running version, 1.0. Every about test checks it before tapping.
		assertEquals("1.0", ((TextView) row.findViewById(R.id.about_item_clear_cache_tv_size)).getText().toString());
		return row;
	}

	@Test
	public void aboutRowFindsNoUpdateOnSameVersionAndReportsAnUnreachableServer() throws Exception {
		View row = openAboutRow();
		row.performClick();
		await(() -> "当前已经是最新版本，不需要更新".equals(ShadowToast.getTextOfLatestToast()));
		// With the server stopped, the same row reports that the update information could not be
		// fetched.
		Host.server.stop();
		row.performClick();
		await(() -> "获取服务器更新信息失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aboutRowOffersNewerVersionAndOkDownloadsAndInstallsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The server reports 2.0, higher than 1.0, so the row offers the update in a dialog.
		Host.server.version = "2.0";
		View row = openAboutRow();
		row.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本 2.0", shadowOf(offer).getMessage().toString());
		// The negative button only closes the offer; nothing is downloaded.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());

		// the stand-in's APK is not signed like the app: it is removed, not installed
		row.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
		// The download lands in rootDir as updata.apk. After a failed check it is deleted and no
		// install is started.
		File apk = new File(AppPaths.rootDir, "updata.apk");
		assertFalse(apk.exists());
		assertNull(shadowOf(about).getNextStartedActivity());

		// signed like the app: installed
		Signature key = new Signature("0a0b0c");
		PackageManager pm = about.getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(about.getPackageName()).signatures = new Signature[] { key };
		PackageInfo signed = new PackageInfo();
		signed.signatures = new Signature[] { key };
		shadowOf(pm).setPackageArchiveInfo(apk.getPath(), signed);
		// The failed offer is remembered so that the await below waits for a new dialog.
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		row.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// the download thread waits 3 s before it starts the install
		for (int i = 0; i < 150 && shadowOf(about).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent install = shadowOf(about).getNextStartedActivity();
		assertTrue(apk.length() > 0);
		// Progress and maximum both equal the file's length, so the progress dialog counted every
		// byte.
		assertEquals(apk.length(), progress.getProgress());
		assertEquals(apk.length(), progress.getMax());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		// the about page now marks the newer version
		assertEquals(View.VISIBLE, openAboutRow().findViewById(R.id.about_item_clear_cache_v_new).getVisibility());
	}

	@Test
	public void feedbackRowsSetTheInputAndSaveKeepsWhatWasEntered() {
		CommonActivity feedback = openPage(tapMenu(R.id.reveal_feedback));
		Spinner types = feedback.findViewById(R.id.type_spinner);
		EditText input = feedback.findViewById(R.id.input_field);
		TextView action = feedback.findViewById(R.id.unmodifiable);
		TextView saved = feedback.findViewById(R.id.contact_text_view);

		// The input row shows the type spinner and turns the action into save.
		feedback.findViewById(R.id.input_row).performClick();
		assertEquals(View.VISIBLE, types.getVisibility());
		assertEquals("保存", action.getText().toString());
		// Type 1 switches the field to numeric input. Saving prefixes QQ:, appends two spaces and
		// clears the field.
		types.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
		input.setText("12345");
		action.performClick();
		assertEquals("QQ:12345  ", saved.getText().toString());
		assertEquals("", input.getText().toString());
		// A 40-character entry is rejected with the length toast, and the saved text stays as it
		// was.
		input.setText("a-very-long-address-for-mail@example.com");
		action.performClick();
		assertEquals("输入字符过长！请控制在38个汉字内", ShadowToast.getTextOfLatestToast());
		assertEquals("QQ:12345  ", saved.getText().toString());

		// The send row hides the spinner, makes the field multi-line and turns the action into
		// send; sending leaves the saved contact unchanged.
		feedback.findViewById(R.id.send_row).performClick();
		assertEquals(View.GONE, types.getVisibility());
		assertEquals("发送", action.getText().toString());
		assertTrue((input.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
		input.setText("意见");
		action.performClick();
		assertEquals("QQ:12345  ", saved.getText().toString());
	}
}
