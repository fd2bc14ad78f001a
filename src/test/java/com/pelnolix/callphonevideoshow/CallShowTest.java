/*
 * Robolectric tests for the call show. Each test drives call-state changes through the shadow
 * TelephonyManager and the outgoing-call broadcast, then inspects the window the app adds through
 * the WindowManager. Time moves only when the main looper is idled. run() pairs Host.runServices
 * with 16 ms idles, so services started or stopped by a state change get their lifecycle calls.
 * The window is found by its call slider, and checks read its number, its VideoView path and the
 * slider's class. Static state in AppState and CallUIFactory is reset before each test, because it
 * otherwise carries from one test to the next.
 */
package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galleno.phoneshow.VideoSurfaceDemo;
import com.galleno.phoneshow.phoneStateService;
import com.galleno.phoneshow.prefs.PrefsWriter;
import com.galleno.phoneshow.widget.CallUIFactory;
import com.galleno.phoneshow.widget.slider.SliderMessages;
import com.pelnolix.callphonevideoshow.assembly.CallUpSliderRelativeLayout;
import com.pelnolix.callphonevideoshow.assembly.SliderRelativeLayout;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.AnswerModeActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.MyShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The call show: call states from the phone's TelephonyManager and the outgoing-call broadcast put the video window over everything. */
@RunWith(RobolectricTestRunner.class)
public class CallShowTest {
	/**
	 * The contact test stores this number with country code and dashes, and it must still match.
	 */
	private static final String CALLER = "13912345678";
	private Context app;
	/**
	 * Built once per test; openSettings starts from its side menu, and one test calls
	 * refreshMenuAndHome on it.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// These statics decide the call state and slider type; resetting them keeps one test's
		// call from leaking into the next.
		AppState.callState = 0;
		CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_LR_SLIDE;
		CallUIFactory.isIncomingCall = true;
		// frames come as the clock moves (the slide-up hint loops), and frames don't move the clock
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Starts the services MainActivity asked for before any call state is set, so the listener
		// is registered.
		run();
	}

	/** Lets the services start or stop and two frames pass. */
	private void run() throws Exception {
		// Two rounds: work posted by the first round, such as starting another service, is run by
		// the second.
		for (int i = 0; i < 2; i++) {
			Host.runServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void after(long ms) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		run();
	}

	private void callState(int state, String number) throws Exception {
		// The shadow notifies registered listeners, so the app's call-state handling runs right
		// away; run() then lets its services react.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
		run();
	}

	/** The user dials: the outgoing-call broadcast, then the line goes off hook. */
	private void dial() throws Exception {
		// The broadcast comes first, as on a phone, so the number is known before the line goes
		// off hook.
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, CALLER));
		run();
		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
	}

	/** The system ends the call service; WatchService's check (every 10 s) starts it again. */
	private void killServiceAndWaitForWatchdog() throws Exception {
		app.stopService(new Intent(app, phoneStateService.class));
		run();
		// Waits ten seconds so the watchdog's check has run and restarted the service.
		after(10 * 1000);
	}

	/** The call window (the one with a call slider), or null. */
	private View window() {
		// Every view added through the window manager is searched; if several hold a call slider,
		// the last one found is returned.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		View found = null;
		for (View view : views) {
			if (view.findViewById(R.id.call_slider) != null) {
				found = view;
			}
		}
		return found;
	}

	private String shownVideo(View window) {
		return ((ShadowVideoView) Shadow.extract((VideoView) window.findViewById(R.id.call_video))).getVideoPath();
	}

	private String shownNumber(View window) {
		return ((TextView) window.findViewById(R.id.call_number)).getText().toString();
	}

	private void drag(View view, float x0, float y0, float x1, float y1) throws Exception {
		// All three events share the down time t; the move is stamped 50 ms later and the up 100
		// ms later.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
		// the frame the move asks for (windows here draw none themselves)
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		// Work posted by the move runs before the finger lifts, so the slider sees the drag before
		// the up event.
		run();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		run();
	}

	/** Waits until the video lookups (CallDataLoader) that have started are done, then runs their replies. */
	private void loadersDone() throws Exception {
		// SERIAL_EXECUTOR runs tasks in order, so this empty task finishes only after every
		// AsyncTask queued before it. The wait is capped at 10 seconds, and run() then delivers
		// their results posted to the main looper.
		FutureTask<Void> barrier = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(barrier);
		barrier.get(10, TimeUnit.SECONDS);
		run();
	}

	/** The settings page: the side menu's 更多 opens CommonActivity 设置. */
	private View openSettings() throws Exception {
		main.findViewById(R.id.reveal_more).performClick();
		// Gives the menu time to run a delayed start before the started intent is read.
		after(300);
		return Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get().findViewById(R.id.common_content);
	}

	/** Starts VideoSurfaceDemo; its surface is created as a shown window's is, unless the demo finished at once. */
	private VideoSurfaceDemo surfaceDemo() throws Exception {
		VideoSurfaceDemo demo = Robolectric.buildActivity(VideoSurfaceDemo.class).setup().get();
		SurfaceView surface = demo.findViewById(R.id.surface_view);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			// Checked before each callback, so once one callback finishes the demo, the later ones
			// are not called.
			if (!demo.isFinishing()) {
				callback.surfaceCreated(surface.getHolder());
			}
		}
		after(100);
		return demo;
	}

	@Test
	public void surfaceDemoPlaysTheDefaultVideoAndClosesWhenItCannotBeRead() throws Exception {
		// Registers the default video as 2000 ms long with no preparation delay, so playback
		// completes after two seconds of looper time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.getDefaultVideoPath(app)), new ShadowMediaPlayer.MediaInfo(2000, 0));
		VideoSurfaceDemo demo = surfaceDemo();
		assertFalse(demo.isFinishing());
		after(2000);
		// The demo closes once the video has played to its end.
		assertTrue(demo.isFinishing());
		// the storage root is no video: the demo closes instead of preparing a player with no source
		PrefsWriter.getInstance(app).putString("defaultVideoPath", AppPaths.rootDir);
		// The demo finishes during startup, so no surface callbacks are run.
		assertTrue(surfaceDemo().isFinishing());
	}

	@Test
	public void ringingShowsDefaultVideoAfterOneSecondAndAnsweringHidesIt() throws Exception {
		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		// At 800 ms there is still no window; it appears only when the one-second delay has
		// passed.
		after(800);
		assertNull(window());
		after(200);
		View window = window();
		assertEquals(CALLER, shownNumber(window));
		assertEquals(PrefsWriter.getInstance(app).getString("defaultVideoPath"), shownVideo(window));
		assertTrue(window.findViewById(R.id.call_slider) instanceof SliderRelativeLayout);

		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		// Going off hook removes the window; IDLE afterwards resets the shared call state to 0.
		assertNull(window());
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		assertEquals(0, AppState.callState);
	}

	@Test
	public void contactWithOwnVideoPlaysItUntilIdle() throws Exception {
		VideoInfo video = new VideoInfo();
		video.id = 7;
		video.videoPath = "/sdcard/ring7.mp4";
		// The number is stored with country code and separators but still matches CALLER when it
		// rings.
		AppState.getInstance().linkmenManager.setVideo("+86 139-1234-5678", video);

		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		assertEquals("/sdcard/ring7.mp4", shownVideo(window()));
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		assertNull(window());
	}

	@Test
	public void sliderAnswersOrEndsAndHidesTheWindow() throws Exception {
		// Runs the call twice: end 0 drags to the right edge to answer, end 1 to the left edge to
		// hang up. IDLE between them readies the next call.
		for (int end = 0; end < 2; end++) {
			callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
			after(1000);
			View slider = window().findViewById(R.id.call_slider);
			View thumb = slider.findViewById(R.id.call_thumb);
			// The touch starts 2 px inside the thumb at its vertical centre, so the drag grabs it.
			float y = thumb.getTop() + thumb.getHeight() / 2;
			// a drag that stays between the ends snaps back
			drag(slider, thumb.getLeft() + 2, y, slider.getWidth() / 2 + 20, y);
			assertTrue(window() != null);
			// right: answer, left: hang up
			drag(slider, thumb.getLeft() + 2, y, end == 0 ? slider.getWidth() - 2 : 2, y);
			assertNull(window());
			callState(TelephonyManager.CALL_STATE_IDLE, null);
		}
	}

	@Test
	public void answerModeChosenInSettingsIsUsedByTheNextCallAndKept() throws Exception {
		AppState.getInstance().developerMode = true;
		openSettings().findViewById(R.id.answer_mode_row).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AnswerModeActivity.class.getName(), next.getComponent().getClassName());
		AnswerModeActivity modes = Robolectric.buildActivity(AnswerModeActivity.class, next).setup().get();
		GridView grid = (GridView) modes.findViewById(R.id.gridView);
		// Picks grid position 3, the mode whose slider is a CallUpSliderRelativeLayout, as the
		// assertion below checks.
		grid.performItemClick(null, 3, 3);

		// the process dies (its state with it) and the watchdog brings the service back
		Host.reset();
		// Back to the left-right slider, so only a persisted choice can turn the next slider into
		// the upward kind.
		CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_LR_SLIDE;
		killServiceAndWaitForWatchdog();

		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		View slider = window().findViewById(R.id.call_slider);
		assertTrue(slider instanceof CallUpSliderRelativeLayout);
		// drag the hang-up image (left) upwards
		View hangUp = slider.findViewById(R.id.call_down);
		float x = hangUp.getLeft() + hangUp.getWidth() / 2;
		float y = hangUp.getTop() + hangUp.getHeight() / 2;
		// Drags from the centre of the hang-up image 150 px straight up.
		drag(slider, x, y, x, y - 150);
		assertNull(window());
	}

	@Test
	public void upwardDragOfTheHangUpImageSendsOneSlide() throws Exception {
		// Sets the upward mode directly, without going through settings.
		CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_UP_ANSWER;
		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		CallUpSliderRelativeLayout slider = (CallUpSliderRelativeLayout) window().findViewById(R.id.call_slider);
		List<Integer> sent = new ArrayList<>();
		// Replaces the slider's handler with a recorder, so the test sees each message the drag
		// sends.
		slider.setMainHandler(new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what)));
		View hangUp = slider.findViewById(R.id.call_down);
		float x = hangUp.getLeft() + hangUp.getWidth() / 2;
		float y = hangUp.getTop() + hangUp.getHeight() / 2;
		drag(slider, x, y, x, y - 150);
		// Exactly one slide-left message: the drag must not send a duplicate.
		assertEquals(List.of(SliderMessages.MSG_SLIDE_LEFT), sent);
	}

	@Test
	public void switchOffAndNewNumberReachTheServiceAndOutliveItsRestart() throws Exception {
		View settings = openSettings();
		settings.findViewById(R.id.notification_row).performClick();
		// The row toggles the show off; the ringing call below then shows no window.
		assertEquals("关闭", ((TextView) settings.findViewById(R.id.notification_status)).getText());
		// a newly bound number goes to the service (message 4), which keeps it
		AppState.getInstance().userInfo.phoneNum = "13700001111";
		// Pushes the newly bound number from the menu refresh to the service, which stores it in
		// the shared preferences.
		main.refreshMenuAndHome();
		run();
		assertEquals("13700001111", PrefsWriter.getInstance(app).getString("myPhoneNumber"));

		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		assertNull(window());
		callState(TelephonyManager.CALL_STATE_IDLE, null);

		// After the restart the switch still holds: the service reads it again instead of starting
		// with the show on.
		killServiceAndWaitForWatchdog();
		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		assertNull(window());
	}

	@Test
	public void outgoingCallShowsAfterOneAndAHalfSecondsAndTimesOut() throws Exception {
		dial();
		// Dialing puts the shared call state at 3.
		assertEquals(3, AppState.callState);
		after(1300);
		assertNull(window());
		after(200);
		View window = window();
		assertEquals(CALLER, shownNumber(window));
		assertEquals(PrefsWriter.getInstance(app).getString("defaultVideoPath"), shownVideo(window));
		// Outgoing calls hide the slider, since there is nothing to answer.
		assertEquals(View.GONE, window.findViewById(R.id.call_slider).getVisibility());
		after(13000);
		// Shown at 1.5 s, still shown at 14.5 s, gone by 15 s: the window times out on its own.
		assertTrue(window() != null);
		after(500);
		assertNull(window());
	}

	@Test
	public void outgoingWindowHidesWhenTheCallEnds() throws Exception {
		dial();
		after(1500);
		assertTrue(window() != null);
		callState(TelephonyManager.CALL_STATE_IDLE, null);
		// Going idle removes the outgoing window at once, without waiting for the timeout.
		assertNull(window());
		// the next incoming call has its answer slider again
		callState(TelephonyManager.CALL_STATE_RINGING, CALLER);
		after(1000);
		assertEquals(View.VISIBLE, window().findViewById(R.id.call_slider).getVisibility());
	}

	@Test
	public void previewFromMyShowHintAndBackHidesIt() throws Exception {
		MyShow show = Robolectric.buildActivity(MyShow.class).setup().get();
		// The hint previews the call window with a fixed sample number and the default card video,
		// with no call in progress.
		show.findViewById(R.id.a_cs_f_hint_text).performClick();
		run();
		View window = window();
		assertEquals("13800138000", shownNumber(window));
		assertEquals(AppState.getInstance().defaultCardVideo.videoPath, shownVideo(window));
		// Back on MyShow removes the preview window.
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run();
		assertNull(window());
	}

	@Test
	public void videoTheCallerSetOnTheServerReplacesTheDefaultUntilAnswered() throws Exception {
		String caller = "13800000002"; // user 2 of the server, card video 3
		callState(TelephonyManager.CALL_STATE_RINGING, caller);
		after(1000);
		// The server lookup runs as an AsyncTask; its reply swaps the default video for the
		// caller's video, a URL on the server.
		loadersDone();
		assertEquals(Host.server.address + "/files/videos/video_3.mp4", shownVideo(window()));
		assertEquals(caller, shownNumber(window()));
		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		assertNull(window());
		callState(TelephonyManager.CALL_STATE_IDLE, null);

		// answered before the reply came: the reply shows nothing
		callState(TelephonyManager.CALL_STATE_RINGING, caller);
		// Off hook before the lookup finishes, so the late reply must not bring the window back.
		callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
		loadersDone();
		// Also passes the one-second show delay, so no delayed show happens either.
		after(1000);
		assertNull(window());
	}
}
