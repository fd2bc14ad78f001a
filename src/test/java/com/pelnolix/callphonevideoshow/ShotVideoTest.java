/*
 * Drives the recording, draft, local-upload and drafts-list screens end to end under Robolectric,
 * opening each screen from the intent the previous one fired so navigation is checked along with
 * behaviour. Each test starts from Host.reset(). Media inputs are real zero-filled files whose
 * width, height, duration and one frame are registered with ShadowMediaMetadataRetriever. Upload
 * results are read back from the server with NetworkManager.post, and the stored zip is unpacked.
 * Background work is awaited by loops that sleep 20 ms and drain the main looper, capped at 250
 * rounds, about five seconds.
 */
package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.PayTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.UserInfo;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.BindPhoneDialog;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
import com.pelnolix.callphonevideoshow.show.main.Local;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.ResultLocal;
import com.pelnolix.callphonevideoshow.show.main.VipPay;
import com.pelnolix.callphonevideoshow.show.shotVideo.DraftVideoShowActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.RecordAudioActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.old.ShotLocalVideoActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.old.ShotVideoActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.ShotActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Recording a video, the draft screen and its uploads, local video upload, the drafts list. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test; the tests then use AppState, AppPaths and Host.server without
		// further setup of their own.
		Host.reset();
	}

	/**
	 * Runs the main-looper tasks that are due now without moving the clock, so work posted with a
	 * delay stays queued.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that from started last. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each launch can be read only once. The
		// class check comes first so that a wrong destination fails here, not in a cast; setup()
		// then takes the new activity through create, start and resume.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A video file of size bytes whose frame the host's retriever hands out. */
	private static String video(File dir, String name, int size) throws Exception {
		// Parent directories are created first, so any storage subfolder can be passed.
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		String path = file.getAbsolutePath();
		// The 32×24 size and the 1000 ms duration are handed out as strings, the form in which the
		// retriever returns metadata.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		// The one frame is registered at 500000 µs, which is half of the declared 1000 ms
		// duration.
		ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
		return path;
	}

	/**
	 * runServices is called only after setup(), once the activity has had its create, start and
	 * resume calls.
	 */
	private static MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
		return main;
	}

	/** Main screen → side menu 本地和DIY → DIY: the chooser of shooting or a local video. */
	private static ShotActivity openShot() throws Exception {
		MainActivity main = main();
		main.findViewById(R.id.actionbar_menu_toggle).performClick();
		main.findViewById(R.id.reveal_local).performClick();
		// Advances the looper clock 300 ms so that work the menu entry posts with a delay runs
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		LocalAndDiy localAndDiy = next(main, LocalAndDiy.class);
		localAndDiy.findViewById(R.id.diy).performClick();
		return next(localAndDiy, ShotActivity.class);
	}

	@Test
	public void recordSwitchCameraRetakeAndFinishOpenTheDraft() throws Exception {
		ShotActivity shot = openShot();
		shot.findViewById(R.id.shoot_button).performClick();
		RecordAudioActivity recorder = next(shot, RecordAudioActivity.class);
		// the host creates the preview surface: the front camera opens
		SurfaceView surface = recorder.findViewById(R.id.surface);
		// Robolectric never creates the surface itself, so the test calls surfaceCreated on every
		// registered callback by hand, as the platform would.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The first surface opens camera 1; the start button then switches the preview to camera
		// 0.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		recorder.findViewById(R.id.start).performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		recorder.findViewById(R.id.start_btn).performClick();
		TextView time = recorder.findViewById(R.id.preparing);
		// The elapsed-time label follows real time, so the loop sleeps and drains the looper until
		// it reads 00:02, for at most 250 × 20 ms = 5 s.
		for (int i = 0; i < 250 && !time.getText().toString().equals("00:02"); i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("00:02", time.getText().toString());
		String draftDir = new File(AppPaths.draftCallShowResDir).getAbsolutePath();

		// retake: the first draft is deleted, the back camera records again
		File first = new File(draftOf(recorder));
		assertEquals(draftDir, first.getParent());
		first.createNewFile();
		Thread.sleep(5);
		// After the retake, the new path must differ from the first, and camera 0 stays open.
		recorder.findViewById(R.id.undo_record).performClick();
		assertFalse(first.exists());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		String second = draftOf(recorder);
		assertFalse(second.equals(first.getPath()));

		// the screen is left and shown again: the surface is made anew and the front camera opens
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
			callback.surfaceCreated(holder);
		}
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		// Finishing closes the recorder and passes the retaken path, not the deleted one, to the
		// draft screen.
		recorder.findViewById(R.id.finish_record).performClick();
		assertTrue(recorder.isFinishing());
		DraftVideoShowActivity draft = next(recorder, DraftVideoShowActivity.class);
		assertEquals(second, draft.getIntent().getStringExtra("videoPath"));
	}

	@Test
	public void recordingStopsByItselfAtSixtySeconds() throws Exception {
		// Built directly, with no navigation, because only the timer is under test.
		RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
		recorder.findViewById(R.id.start_btn).performClick();
		// the timer's ticks, one a second
		Constructor<?> constructor = Class.forName(RecordAudioActivity.class.getPackage().getName() + ".RecordTimerTask")
				.getDeclaredConstructor(RecordAudioActivity.class);
		// RecordTimerTask is not public, so its constructor, which takes the recorder, is opened
		// by reflection. That lets the test call run() once per simulated second instead of
		// waiting on a real timer.
		constructor.setAccessible(true);
		TimerTask ticks = (TimerTask) constructor.newInstance(recorder);
		// 59 ticks, for seconds 1 to 59: the label reaches 00:59 and the recorder must still be
		// open.
		for (int second = 1; second < 60; second++) {
			ticks.run();
			idle();
		}
		assertEquals("00:59", ((TextView) recorder.findViewById(R.id.preparing)).getText().toString());
		assertFalse(recorder.isFinishing());
		// The 60th tick alone ends the recording: the recorder finishes and the draft screen
		// receives a video path.
		ticks.run();
		idle();
		assertTrue(recorder.isFinishing());
		assertNotNull(next(recorder, DraftVideoShowActivity.class).getIntent().getStringExtra("videoPath"));
	}

	/**
	 * Reads the recorder's private videoPath, which changes on each retake.
	 */
	private static String draftOf(RecordAudioActivity recorder) throws Exception {
		java.lang.reflect.Field field = RecordAudioActivity.class.getDeclaredField("videoPath");
		field.setAccessible(true);
		return (String) field.get(recorder);
	}

	@Test
	public void localVideosAreScannedListedAndUploaded() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// Two files are placed on storage: clip.mp4 in DCIM and note.txt at the root. The grid
		// must end up with exactly one entry.
		video(new File(storage, "DCIM"), "clip.mp4", 2000);
		video(storage, "note.txt", 10);
		ShotActivity shot = openShot();
		shot.findViewById(R.id.b_video_local_shoot).performClick();
		Local local = next(shot, Local.class);
		GridView grid = scanned(local);
		assertEquals(1, grid.getAdapter().getCount());
		// The user id is set before the tap, because assertUploaded looks the upload up under
		// keyword "1".
		AppState.getInstance().userInfo.id = 1;
		shadowOf(grid).performItemClick(0);
		ResultLocal result = waitFor(local, ResultLocal.class);
		assertEquals("上传成功", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
		assertUploaded("1", "clip.mp4", 2000);
		// The zip built in draftDir for the upload must be gone once the upload has succeeded.
		assertFalse(new File(AppPaths.draftDir + "clip.mp4.zip").exists());
	}

	/** The grid of Local once its scan of the storage is done. */
	private static GridView scanned(Local local) throws Exception {
		// The pull-to-refresh wrapper holds the real GridView. Its adapter stays null until the
		// storage scan ends, which is what the loop waits for, up to 5 s.
		GridView grid = ((PullToRefreshGridView) local.findViewById(R.id.videoGrid)).getRefreshableView();
		for (int i = 0; i < 250 && grid.getAdapter() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		return grid;
	}

	/** Waits for the upload (or a reply) to end in the screen it opens. */
	private static <T extends Activity> T waitFor(Activity from, Class<T> type) throws Exception {
		// peekNextStartedActivity leaves the intent in place, so next() can still consume it after
		// the wait.
		for (int i = 0; i < 250 && shadowOf(from).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		return next(from, type);
	}

	/** The server lists the user's newest upload under title, a zip of the video (size bytes) and its picture. */
	private static void assertUploaded(String user, String title, int size) throws Exception {
		// Asks for the user's list from lastId 0 and takes element 0, which the test treats as the
		// newest upload.
		JSONObject upload = NetworkManager.post("http://203.0.113.10/api/getVideoInfo.php", "whichPage=&lastId=0&keyword=" + user)
				.getJSONArray("videos").getJSONObject(0);
		assertEquals(title, upload.getString("title"));
		// The archive's entry order is checked: first the .mp4, with exactly size bytes, then a
		// non-empty .jpg. On a ZipInputStream, readAllBytes stops at the end of the current entry.
		ZipInputStream zip = new ZipInputStream(new URL(upload.getString("videoPath")).openStream());
		ZipEntry entry = zip.getNextEntry();
		assertTrue(entry.getName().endsWith(".mp4"));
		assertEquals(size, zip.readAllBytes().length);
		assertTrue(zip.getNextEntry().getName().endsWith(".jpg"));
		assertTrue(zip.readAllBytes().length > 0);
		zip.close();
	}

	@Test
	public void draftsListOpensTheDraftToPlaySetAsRingAndForContacts() throws Exception {
		File drafts = new File(AppPaths.draftCallShowResDir);
		// The drafts folder is emptied so that 100.mp4 is its only file and listFiles()[0] is that
		// file.
		FileUtil.deleteFile(drafts);
		video(drafts, "100.mp4", 10);
		String path = drafts.listFiles()[0].getAbsolutePath();
		MainActivity main = main();
		main.findViewById(R.id.reveal_recommend).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		CommonVideoActivityHasRecommend list = next(main, CommonVideoActivityHasRecommend.class);
		GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.GridView_show_video)).getRefreshableView();
		// populateItems lays out the grid's children so that getChildAt(0) exists without a real
		// layout pass.
		shadowOf(grid).populateItems();
		ImageView thumb = grid.getChildAt(0).findViewById(R.id.ImageView_show_item_video_cover);
		// The registered frame is 32 pixels wide but the cover is 60 wide, so the list scales its
		// thumbnail.
		assertEquals(60, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		shadowOf(grid).performItemClick(0);

		DraftVideoShowActivity draft = next(list, DraftVideoShowActivity.class);
		// Opened from the list, the draft shows diyring_setnum_up and hides diyring_setnum; opened
		// with only a path, the first is hidden (see the next test).
		assertEquals(View.VISIBLE, draft.findViewById(R.id.diyring_setnum_up).getVisibility());
		assertEquals(View.GONE, draft.findViewById(R.id.diyring_setnum).getVisibility());
		ShadowVideoView player = (ShadowVideoView) Shadow.extract(draft.findViewById(R.id.show_video_view));
		assertEquals(path, player.getVideoURIString());
		// The VideoView gets the draft's own path and is already in the START state, so playback
		// begins without a tap.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		// the contact ring screen gets this video; a contact picked there rings with the draft
		draft.findViewById(R.id.set_jxlx_video).performClick();
		LinkmensRingActivity ring = next(draft, LinkmensRingActivity.class);
		// The number is added straight to selectedNumbers. Confirming stores the draft path for
		// that contact in linkmenManager.
		ring.selectedNumbers.add("13800000002");
		ring.confirmView.performClick();
		assertEquals(path, AppState.getInstance().linkmenManager.findLinkmen("13800000002").videoPath);

		// Setting the ring stores the draft as the default video, shows a toast and closes the
		// draft screen.
		draft.findViewById(R.id.set_ring).performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(path, AppState.getDefaultVideoPath(draft));
		assertTrue(draft.isFinishing());
	}

	@Test
	public void draftIsSavedUnderANumberOrRecordedAgain() throws Exception {
		File drafts = new File(AppPaths.draftCallShowResDir);
		String path = video(drafts, "200.mp4", 10);
		DraftVideoShowActivity draft = draft(path);
		assertEquals(View.GONE, draft.findViewById(R.id.diyring_setnum_up).getVisibility());
		draft.findViewById(R.id.btn_text_diy_ring_setnum).performClick();
		PhoneNumberDialog dialog = (PhoneNumberDialog) ShadowDialog.getLatestDialog();
		// The spaces around the number are trimmed, and the 10-byte draft is saved as
		// 13800000003.mp4 in the same folder.
		dialog.getPhoneInput().setText(" 13800000003 ");
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(10, new File(drafts, "13800000003.mp4").length());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(draft.isFinishing());

		draft = draft(path);
		// Recording again deletes the current draft file before it opens the recorder.
		draft.findViewById(R.id.record_upload).performClick();
		assertFalse(new File(path).exists());
		next(draft, RecordAudioActivity.class);
	}

	/**
	 * Makes the active network connected Wi-Fi (true) or connected mobile (false). mTypeName is
	 * set by reflection as well, so the type name agrees with the type.
	 */
	private static void wifi(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", on ? "WIFI" : "MOBILE");
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	/**
	 * Opens the draft screen directly, with only the videoPath extra, as the recorder does.
	 */
	private static DraftVideoShowActivity draft(String path) {
		return Robolectric.buildActivity(DraftVideoShowActivity.class, new Intent().putExtra("videoPath", path)).setup().get();
	}

	@Test
	public void uploadsAreRefusedWithoutNumberVipWifiOrOverTwentyMegabytes() throws Exception {
		// The refusals run in sequence on one draft. After each one, the upload zip in draftDir
		// must not exist.
		String path = video(new File(AppPaths.draftCallShowResDir), "300.mp4", 10);
		File zip = new File(AppPaths.draftDir + "300.mp4.zip");
		UserInfo user = AppState.getInstance().userInfo;
		wifi(true);
		// no bound number: the bind dialog instead of the review upload
		user.phoneNum = "";
		DraftVideoShowActivity draft = draft(path);
		draft.findViewById(R.id.examine_upload_below).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
		assertFalse(zip.exists());

		// not a selfie member: the hint that leads to VipPay
		draft.findViewById(R.id.phone_bind_up_below).performClick();
		PhoneNumberDialog dialog = (PhoneNumberDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm).performClick();
		Dialog hint = ShadowDialog.getLatestDialog();
		assertEquals("开通自拍会员后可上传视频", ((TextView) hint.findViewById(R.id.vip_show_text)).getText().toString());
		hint.findViewById(R.id.btn_vip_openvip).performClick();
		assertEquals(VipPay.class.getName(), shadowOf(draft).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dialog.isShowing());
		assertFalse(zip.exists());

		// no Wi-Fi
		user.phoneNum = "13800000004";
		// With a number and isVip "2", a mobile connection is the only remaining obstacle. Both
		// routes show the same toast, and the number dialog closes on confirm.
		user.isVip = "2";
		wifi(false);
		draft.findViewById(R.id.examine_upload_below).performClick();
		assertEquals("请在WIFI模式下上传", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals("请在WIFI模式下上传", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertFalse(zip.exists());

		// over 20 MB
		wifi(true);
		RandomAccessFile big = new RandomAccessFile(path, "rw");
		// 20 × 1024 × 1024 + 1 = 20971521 bytes, one byte over the limit. Each route shows its own
		// toast text.
		big.setLength(20 * 1024 * 1024 + 1);
		big.close();
		draft.findViewById(R.id.examine_upload_below).performClick();
		assertEquals("文件请控制在20M内", ShadowToast.getTextOfLatestToast());
		draft.findViewById(R.id.phone_bind_up_below).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertEquals("上传文件请控制在20M内", ShadowToast.getTextOfLatestToast());
		assertFalse(zip.exists());
	}

	@Test
	public void oldScreensOpenTheTappedFileInBothGrids() throws Exception {
		File drafts = new File(AppPaths.draftCallShowResDir);
		// The folder is emptied so that it holds only 1.mp4 (1 MiB) and 2.mp4 (10 bytes).
		FileUtil.deleteFile(drafts);
		video(drafts, "1.mp4", 1024 * 1024);
		video(drafts, "2.mp4", 10);
		// the home page's list, cached in the video store
		main();
		// The home list is cached in the video store in the background, so the loop polls the
		// store for up to 5 s until it is non-empty.
		List<VideoInfo> cachedVideos = AppState.getInstance().videoStore.queryVideos(false, -1, -1, true);
		for (int i = 0; i < 250 && cachedVideos.isEmpty(); i++) {
			Thread.sleep(20);
			idle();
			cachedVideos = AppState.getInstance().videoStore.queryVideos(false, -1, -1, true);
		}
		ShotLocalVideoActivity shot = Robolectric.buildActivity(ShotLocalVideoActivity.class).setup().get();
		GridView local = shot.findViewById(R.id.gridViewLocal);
		// Index 1 is taken from listFiles() order, so the grid is expected to list files in that
		// same order.
		File[] files = drafts.listFiles();
		// a recycled cell shows its own file
		View cell = local.getAdapter().getView(0, null, local);
		cell = local.getAdapter().getView(1, cell, local);
		assertEquals(files[1].getName(), ((TextView) cell.findViewById(R.id.textName)).getText().toString());
		shadowOf(local).performItemClick(1);
		Intent intent = shadowOf(shot).getNextStartedActivity();
		assertEquals(files[1].getPath(), intent.getStringExtra("videoPath"));
		// The local grid's click passes the file path and from_diy = 1.
		assertEquals(1, intent.getIntExtra("from_diy", 0));

		GridView cached = shot.findViewById(R.id.gridViewUrl);
		shadowOf(cached).populateItems();
		// Tapping a cached thumbnail passes that video's videoPath, compared here against the
		// first cached entry.
		cached.getChildAt(0).findViewById(R.id.imageview_thumbnail).performClick();
		assertEquals(cachedVideos.get(0).videoPath, shadowOf(shot).getNextStartedActivity().getStringExtra("videoPath"));

		// The tab page titled DIY is page 1. Moving there and draining the looper must put
		// buttonFirst in the view tree.
		ShotVideoActivity tabs = Robolectric.buildActivity(ShotVideoActivity.class).setup().get();
		ViewPager pager = tabs.findViewById(R.id.pagerTab);
		assertEquals("DIY", pager.getAdapter().getPageTitle(1));
		pager.setCurrentItem(1);
		idle();
		assertNotNull(tabs.findViewById(R.id.buttonFirst));
	}

	@Test
	public void draftIsUploadedAsTheCardOrUnderANumber() throws Exception {
		main();
		UserInfo user = AppState.getInstance().userInfo;
		// The user gets id 1 and a number; Host.server.vip marks id 1 as a VIP on the server side.
		user.id = 1;
		user.phoneNum = "13800000001";
		Host.server.vip(1, "2"); // the server sets a card video for a VIP only
		wifi(true);
		// 300 × 1024 = 307200 bytes, under the 20 MB limit, on Wi-Fi.
		String path = video(new File(AppPaths.draftCallShowResDir), "400.mp4", 300 * 1024);
		DraftVideoShowActivity draft = draft(path);
		// The review upload sets the card video: a toast confirms it, the zip appears in the list
		// under the file's name, and a copy lands in diyCallShowResDir.
		draft.findViewById(R.id.examine_upload_below).performClick();
		waitForToast("名片修改成功");
		assertUploaded("1", "400.mp4", 300 * 1024);
		assertTrue(new File(AppPaths.diyCallShowResDir, "400.mp4").exists());
		// updateUserInfo (updateCard): the server answers with the user's record
		for (int i = 0; i < 250 && user.gold != 5; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(5, user.gold);

		// The number route checks the local isVip, so it is set here as well.
		user.isVip = "2";
		path = video(new File(AppPaths.draftCallShowResDir), "500.mp4", 10);
		draft = draft(path);
		draft.findViewById(R.id.phone_bind_up_below).performClick();
		PhoneNumberDialog dialog = (PhoneNumberDialog) ShadowDialog.getLatestDialog();
		dialog.getPhoneInput().setText("13900000009");
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		waitForToast("视频上传成功");
		// An upload made under a number is listed with that number as its title.
		assertUploaded("1", "13900000009", 10);
	}

	@Test
	public void aFailedUploadEndsInTheFailurePath() throws Exception {
		main();
		UserInfo user = AppState.getInstance().userInfo;
		user.phoneNum = "13800000001";
		wifi(true);
		String path = video(new File(AppPaths.draftCallShowResDir), "600.mp4", 10);
		// The DCIM clip gives the Local grid an item to tap.
		video(new File(Environment.getExternalStorageDirectory(), "DCIM"), "clip.mp4", 10);
		// The server is stopped before either upload. The draft file must survive the failed
		// upload.
		Host.server.stop();
		draft(path).findViewById(R.id.examine_upload_below).performClick();
		waitForToast("上传失败；");
		assertTrue(new File(path).exists());

		Local local = Robolectric.buildActivity(Local.class).setup().get();
		GridView grid = scanned(local);
		// A failed local upload still opens ResultLocal, but with the failure text.
		shadowOf(grid).performItemClick(0);
		ResultLocal result = waitFor(local, ResultLocal.class);
		assertEquals("上传失败", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
	}
}
