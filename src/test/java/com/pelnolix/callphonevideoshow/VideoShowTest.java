/*
 * Drives the app's screens under Robolectric: it taps list items to start the video screen, then
 * checks how that screen previews each kind of media, sells paid videos, and sets a video as the
 * call or card video. Before each test, setUp resets the host and empties the app's storage.
 * startMain then builds MainActivity, and openFromHome builds the video screen from the intent the
 * home grid's play button starts. Tests that change VIP level or gold write both AppState.userInfo
 * and Host.server, so the app and the server judge the same user alike.
 */
package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static com.pelnolix.callphonevideoshow.OnlineListsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.VipPay;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoTabsFragment;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;


/** The video screen (VideoEffectShowActivity) as the lists open it, and setting a video for calls. */
@RunWith(RobolectricTestRunner.class)
public class VideoShowTest {

	/**
	 * Set only by startMain; openFromHome and the field lookups read it, so startMain must run
	 * first in each test.
	 */
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Host.reset starts the server that later lines reach as Host.server.
		Host.reset();
		// the storage of the app (downloads, local videos) starts empty
		FileUtil.deleteFile(new File(AppPaths.rootDir));
	}

	MainActivity startMain() throws Exception {
		// setup() takes the activity through create, start and resume before the host's services
		// are run.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
		return main;
	}

	/** Taps the play button of the home grid's item and builds the screen it starts. */
	VideoEffectShowActivity openFromHome(int position) throws Exception {
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		// Waits for four shown items, one server page (PAGE = 4), so position must be 0 to 3.
		await(() -> shown(grid) == 4);
		GridView inner = grid.getRefreshableView();
		// getChildAt counts visible children, so position is a slot on screen rather than an
		// adapter index.
		inner.getChildAt(position).findViewById(R.id.button_play).performClick();
		// Lets main-looper work posted within 400 ms run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoEffectShowActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records the intent but launches nothing, so the screen is built here from
		// it.
		return Robolectric.buildActivity(VideoEffectShowActivity.class, intent).setup().get();
	}

	/** A field the test can't name (a page of the app's screens). */
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		// getDeclaredField searches only the given class, so type must be the class that declares
		// the field, not a subclass.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The user the server knows as 1 (13800000001, 5 秀豆, card video 1), with the VIP level given. */
	static void signIn(String isVip) {
		// The tests call this before startMain, so the values are in the preferences before
		// MainActivity is created.
		PrefsWriter prefs = PrefsWriter.getInstance(RuntimeEnvironment.getApplication());
		prefs.putInt("userId", 1);
		prefs.putString("myPhoneNumber", "13800000001");
		prefs.putInt("myGold", 5);
		prefs.putInt("defaultCardVideoId", 1);
		// On the server "1" means not VIP: updateCard refuses an unbought video, and consume
		// charges unless the level is "4".
		prefs.putString("isVip", isVip);
	}

	@Test
	public void setAsCallVideoDownloadsIntoBakThenApplies() throws Exception {
		startMain();
		// Item 2 is video 5, as the queue id and file names below show.
		VideoEffectShowActivity show = openFromHome(2);
		View progress = show.findViewById(R.id.progress_setDefault);
		show.findViewById(R.id.videoDetailFavorite).performClick();
		assertEquals("加入设置队列", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(5, AppState.getInstance().downloadQueue.get(0).id);

		File local = new File(AppPaths.callShowResDir + "video_5.mp4");
		// The download has finished once the file exists; a copy is also expected in the bak
		// directory.
		await(() -> local.exists());
		assertTrue(new File(AppPaths.callShowResBakDir + "video_5.mp4").exists());
		assertTrue(AppState.getInstance().downloadQueue.isEmpty());
		// The default path is the copy in callShowResDir, not the one in the bak directory.
		assertEquals(local.getPath(), AppState.getDefaultVideoPath(show));
		assertTrue(AppState.getInstance().isDefaultVideo(5));
		assertEquals("设置来电视频成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, show.findViewById(R.id.updateCard).getVisibility());
	}

	@Test
	public void alreadyLocalIsAppliedAtOnce() throws Exception {
		// A one-byte file stands in for a finished download, so item 3 plays from disk and setting
		// it needs no download.
		File local = new File(AppPaths.callShowResDir + "video_3.mp4");
		local.getParentFile().mkdirs();
		Files.write(local.toPath(), new byte[] { 1 });
		startMain();
		VideoEffectShowActivity show = openFromHome(3);
		assertEquals(local.getPath(), shadowOf((VideoView) show.findViewById(R.id.videoDetailVideoFrame)).getVideoURIString());
		show.findViewById(R.id.videoDetailFavorite).performClick();
		assertEquals("设置来电视频成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppState.getInstance().downloadQueue.isEmpty());
		assertEquals(local.getPath(), AppState.getDefaultVideoPath(show));
		// Nothing was downloaded, so no bak copy exists.
		assertFalse(new File(AppPaths.callShowResBakDir + "video_3.mp4").exists());
	}

	@Test
	public void cardVideoNeedsVip() throws Exception {
		signIn("1");
		startMain();
		VideoEffectShowActivity show = openFromHome(2);
		// With isVip "1" and video 5 not bought, the card tap shows the VIP dialog with the
		// server's refusal text.
		show.findViewById(R.id.setCardButton).performClick();
		Dialog vip = ShadowDialog.getLatestDialog();
		assertEquals("开通名片会员后可进行设置", ((TextView) vip.findViewById(R.id.text_view)).getText().toString());
		vip.findViewById(R.id.ok_button).performClick();
		assertEquals(VipPay.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
		// A condition that is true at once: pending work runs a single time, and the card must
		// still be 1.
		await(() -> true);
		assertEquals(1, AppState.getInstance().userInfo.defaultCardVideoId);

		AppState.getInstance().userInfo.isVip = "2";
		// The server checks its own copy of the level, so it is raised there too.
		Host.server.vip(1, "2");
		show.findViewById(R.id.setCardButton).performClick();
		await(() -> AppState.getInstance().userInfo.defaultCardVideoId == 5);
	}

	@Test
	public void paidZoneBuysWithConsume() throws Exception {
		signIn("1");
		startMain();
		// Page 1 of the main pager holds the tabs fragment, reached below by reflection.
		main.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Object tabs = field(main, MainActivity.class, "showFragment");
		((ViewPager) ((Fragment) tabs).getView().findViewById(R.id.pager)).setCurrentItem(2);
		// Tab 2 is the one titled 秀豆区 in the server's tabTitles; its grid shows three videos.
		VideoListFragment zone = (VideoListFragment) field(tabs, VideoTabsFragment.class, "beanFragment");
		await(() -> zone.getView() != null && shown((PullToRefreshGridView) zone.getView().findViewById(R.id.grid_view)) == 3);
		((PullToRefreshGridView) zone.getView().findViewById(R.id.grid_view)).getRefreshableView().getChildAt(1)
				.findViewById(R.id.button_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent intent = shadowOf(main).getNextStartedActivity();
		// This extra marks a start from the paid zone, where the screen opens with the price
		// dialog.
		assertTrue(intent.getBooleanExtra("fromXiudouqu", false));
		VideoEffectShowActivity show = Robolectric.buildActivity(VideoEffectShowActivity.class, intent).setup().get();
		Dialog buy = ShadowDialog.getLatestDialog();
		assertEquals("3秀豆", ((TextView) buy.findViewById(R.id.video_detail_dialog_price)).getText().toString());
		buy.findViewById(R.id.video_detail_dialog_button).performClick();
		// The server's consume subtracts the price once: 5 - 3 = 2.
		await(() -> AppState.getInstance().userInfo.gold == 2);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((VideoView) show.findViewById(R.id.videoDetailVideoFrame)).getVideoURIString().endsWith("video_5.mp4"));
		// a bought video may be the card without VIP
		show.findViewById(R.id.setCardButton).performClick();
		// updateCard accepts a bought video even at level "1".
		await(() -> AppState.getInstance().userInfo.defaultCardVideoId == 5);

		// VIP level 4 plays another paid video at once, its 秀豆 kept
		AppState.getInstance().userInfo.isVip = "4";
		// At level "4", consume returns the path without charging or recording a purchase.
		Host.server.vip(1, "4");
		((PullToRefreshGridView) zone.getView().findViewById(R.id.grid_view)).getRefreshableView().getChildAt(0)
				.findViewById(R.id.button_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		VideoView free = Robolectric.buildActivity(VideoEffectShowActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get().findViewById(R.id.videoDetailVideoFrame);
		// String.valueOf turns a null URI into "null", so the check simply waits instead of
		// throwing.
		await(() -> String.valueOf(shadowOf(free).getVideoURIString()).contains("/video_" + AppState.getInstance().currentVideo.id + "."));
		// Still 5 - 3 = 2, because the second paid video cost nothing.
		assertEquals(2, AppState.getInstance().userInfo.gold);
	}

	@Test
	public void listTapOpensScreenPreviewByKind() throws Exception {
		startMain();
		VideoEffectShowActivity show = openFromHome(0);
		assertEquals(10, AppState.getInstance().currentVideo.id);
		ImageView cover = show.findViewById(R.id.detailCoverImage);
		// A picture item shows a bitmap cover and hides the video container.
		await(() -> cover.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, show.findViewById(R.id.videoContainer).getVisibility());
		show.finish();

		show = openFromHome(1);
		ImageView frames = show.findViewById(R.id.detailCoverImage);
		// Item 1's media is a zip of frames, shown as an AnimationDrawable.
		await(() -> frames.getDrawable() instanceof AnimationDrawable);
		show.finish();

		show = openFromHome(2);
		assertEquals(View.VISIBLE, show.findViewById(R.id.videoContainer).getVisibility());
		VideoView video = show.findViewById(R.id.videoDetailVideoFrame);
		// A video item plays straight from the server's media URL.
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/videos/video_5.mp4"));

		// volume key, brightness bar, fullscreen and the mini-player when the page scrolls
		AudioManager audio = (AudioManager) show.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5, one VOLUME_UP key gives 6 and shows the volume bar.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, show.findViewById(R.id.volume_seekbar).getVisibility());
		((SeekBar) show.findViewById(R.id.brightness_seekbar)).setProgress(40);
		// 102 equals 40 × 255 / 100.
		assertEquals(102, BrightnessUtil.getBrightness(show));
		show.findViewById(R.id.videoDetailFullscreen).performClick();
		// Fullscreen asks for landscape and hides the bottom bar; Exit goes back to portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
		assertEquals(View.GONE, show.findViewById(R.id.bottomBar).getVisibility());
		show.findViewById(R.id.videoDetailExit).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, show.getRequestedOrientation());
		ViewGroup mini = show.findViewById(R.id.moreLayout);
		// Scrolled far down, the video container moves into moreLayout as a mini-player; scrolling
		// back to the top empties it.
		show.findViewById(R.id.detailScrollView).scrollTo(0, 2000);
		assertEquals(show.findViewById(R.id.videoContainer), mini.getChildAt(0));
		show.findViewById(R.id.detailScrollView).scrollTo(0, 0);
		assertEquals(0, mini.getChildCount());
		show.finish();

		// the picture's recommendations hold the gif: GifView plays it (Robolectric decodes no Movie)
		show = openFromHome(0);
		ViewGroup recommended = show.findViewById(R.id.detailGridView);
		View gifItem = null;
		// Keeps the last child titled 下雪; if there is none, gifItem stays null and the click
		// throws.
		for (int i = 0; i < recommended.getChildCount(); i++) {
			TextView title = recommended.getChildAt(i).findViewById(R.id.grid_item_title);
			gifItem = title.getText().toString().equals("下雪") ? recommended.getChildAt(i) : gifItem;
		}
		gifItem.performClick();
		show = Robolectric.buildActivity(VideoEffectShowActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
		GifView gif = show.findViewById(R.id.detailGifView);
		assertEquals(View.VISIBLE, gif.getVisibility());
		// gifPath is static, so it holds the path of the most recently played gif, here video 12.
		assertTrue(GifView.gifPath.endsWith("/files/videos/video_12.gif"));
	}
}
