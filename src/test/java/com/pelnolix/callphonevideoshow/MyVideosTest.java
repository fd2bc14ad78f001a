package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static com.pelnolix.callphonevideoshow.OnlineListsTest.ids;
import static com.pelnolix.callphonevideoshow.VideoShowTest.field;
import static com.pelnolix.callphonevideoshow.VideoShowTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.main.DownloadActivity;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.MyCard;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.tools.DownloadHelper;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

/** 我的视频 (LocalAndDiy): the local page and its download queue, uploads, 来电秀 (MyShow), 名片 (MyCard), 下载 (DownloadActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

	/**
	 * JUnit makes a new test instance per test method, so this is null at the start of every test;
	 * openLocal builds it on its first call and later calls reuse it.
	 */
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Reset comes first: it gives this test its own server address and empty singletons before
		// any file is removed or signIn runs.
		Host.reset();
		// Files an earlier test downloaded or wrote under the root directory are deleted, so local
		// lists and file checks start from nothing.
		FileUtil.deleteFile(new File(AppPaths.rootDir));
		signIn("2");
	}

	/** The app's start, its lists loaded; then 我的视频 from the side menu. */
	LocalAndDiy openLocal() throws Exception {
		// Only the first call builds MainActivity; later calls just click the side menu entry
		// again on the same activity.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Services started while MainActivity was set up run here, before the home list is
			// awaited.
			Host.runServices();
			// Four is the size of the home list's first page from the server; tests then look up
			// videos by id in this list.
			await(() -> main.homeFragment.videos.size() == 4);
		}
		main.findViewById(R.id.reveal_local).performClick();
		return (LocalAndDiy) next(main);
	}

	/** Builds the activity that from started last. */
	static Activity next(Activity from) {
		// Main-looper work the click queued, including work delayed up to 400 ms of looper time,
		// runs first, so any startActivity it makes is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// When nothing was started the intent is null, and the next line fails with a
		// NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The started intent is handed to the new activity, so it sees the extras the app put
			// there.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			// A checked exception is turned into a test failure, so callers need not declare it.
			throw new AssertionError(e);
		}
	}

	/**
	 * Linear search by id that returns null when no video matches; a caller then fails on its
	 * first use of the result.
	 */
	static VideoInfo video(List<VideoInfo> list, int id) {
		for (VideoInfo v : list) {
			if (v.id == id) {
				return v;
			}
		}
		return null;
	}

	/** Waits until the app's server requests (NetworkManager's threads) are answered, then runs the replies. */
	static void requestsDone() throws Exception {
		// getAllStackTraces is a snapshot of live threads, so only requests already running are
		// waited for; a name prefix also matches nested classes such as NetworkManager$1.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(NetworkManager.class.getName())) {
				// Each thread gets up to 10 s; one still running after that is left, and the test
				// goes on.
				thread.join(10000);
			}
		}
		// The replies those threads posted to the main looper run here, after the threads have
		// ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View cover(GridView grid, int position) {
		// getChildAt counts laid-out children from the first visible one, so position is an
		// adapter position only while the grid is scrolled to its top.
		return grid.getChildAt(position).findViewById(R.id.ImageView_show_item_video_cover);
	}

	@Test
	public void localPageListsQueueAndDownloadsPausesResumesDeletes() throws Exception {
		// This first call builds main and loads the home list that videos 5 and 3 come from; the
		// page is closed at once so the one opened below reads the state set next.
		openLocal().finish();
		// video 5 was set earlier and is local; video 3 waits in the queue
		VideoInfo five = video(main.homeFragment.videos, 5), three = video(main.homeFragment.videos, 3);
		// Only the files' existence is checked, so one byte each is enough.
		File file = new File(AppPaths.callShowResDir + "video_5.mp4"), picture = new File(AppPaths.appShowPicDir + "thumb_5.png");
		file.getParentFile().mkdirs();
		picture.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[] { 1 });
		Files.write(picture.toPath(), new byte[] { 1 });
		// The state is set before LocalAndDiy is opened again, because the new page builds its
		// lists from it.
		AppState.getInstance().setVideo(true, five);
		AppState.getInstance().downloadQueue.add(three);

		LocalAndDiy local = openLocal();
		ViewPager pager = local.findViewById(R.id.pager);
		VideoListFragment mine = (VideoListFragment) field(local, LocalAndDiy.class, "myVideoFragment");
		VideoListFragment uploads = (VideoListFragment) field(local, LocalAndDiy.class, "uploadFragment");
		// The upload list comes from the server, so the test waits for its single item as well as
		// for the pager adapter.
		await(() -> pager.getAdapter() != null && uploads.videos.size() == 1);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(List.of(9), ids(uploads));
		// The queued video 3 comes before the local video 5.
		assertEquals(List.of(3, 5), ids(mine));
		GridView grid = ((PullToRefreshGridView) mine.getView().findViewById(R.id.GridView_show_video)).getRefreshableView();
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.container).getVisibility());
		// the queued item's view, used again for the local one after it, drops the download ring
		grid.getAdapter().getView(1, grid.getChildAt(0), grid);
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.container).getVisibility());
		// Position 0 is bound back into the same child, so the following clicks on cover(grid, 0)
		// reach the queued video again.
		grid.getAdapter().getView(0, grid.getChildAt(0), grid);

		// a queued video is not deleted; its thumbnail resumes the paused download, which then becomes the call video
		cover(grid, 0).performLongClick();
		assertEquals("视频在下载队列中不可删除！", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cover(grid, 0).performClick();
		assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
		// The queue is empty only once the resumed download has finished and the video has become
		// the call video.
		await(() -> AppState.getInstance().downloadQueue.isEmpty());
		assertEquals(AppPaths.callShowResDir + "video_3.mp4", AppState.getDefaultVideoPath(local));
		assertEquals(2, ids(mine).size());
		assertEquals(2, pager.getAdapter().getCount());

		// long-press deletes the video, its picture and its record; the call video asks first
		int at = ids(mine).indexOf(5);
		cover(grid, at).performLongClick();
		assertFalse(file.exists());
		assertFalse(picture.exists());
		assertEquals(List.of(3), ids(mine));
		// Only video 3's record is left in the store.
		assertEquals(1, AppState.getInstance().videoStore.getVideos().size());
		cover(grid, 0).performLongClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click handler may post work, so the looper runs before the list and the
		// default path are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ids(mine).isEmpty());
		// With the call video deleted, the default path falls back to defaultring.mp4.
		assertEquals(AppPaths.callShowResDir + "defaultring.mp4", AppState.getDefaultVideoPath(local));
	}

	@Test
	public void myShowPreviewsCallVideoAndSetsAnotherFromGrid() throws Exception {
		LocalAndDiy local = openLocal();
		local.findViewById(R.id.my_show).performClick();
		Activity show = next(local);
		// With no call video set, MyShow previews defaultring.mp4.
		assertEquals(AppPaths.callShowResDir + "defaultring.mp4", shadowOf((VideoView) show.findViewById(R.id.a_cs_video)).getVideoURIString());

		GridView grid = show.findViewById(R.id.a_cs_f_gridview);
		grid.getChildAt(0).performClick();
		// The first grid item's click makes it AppState.currentVideo, which is read before the
		// name text is tapped.
		VideoInfo picked = AppState.getInstance().currentVideo;
		show.findViewById(R.id.f_video_name_text).performClick();
		assertEquals("加入设置队列", ShadowToast.getTextOfLatestToast());
		// The local copy is expected under callShowResDir with the file name FileUtil.getFileName
		// takes from picked's videoPath.
		File file = new File(AppPaths.callShowResDir + FileUtil.getFileName(picked.videoPath));
		await(() -> file.getPath().equals(AppState.getDefaultVideoPath(show)));
		assertTrue(file.exists());
		assertTrue(AppState.getInstance().isDefaultVideo(picked.id));
	}

	@Test
	public void myCardPreviewsCardVideoAndSetsAnotherFromGridAndCardList() throws Exception {
		LocalAndDiy local = openLocal();
		local.findViewById(R.id.my_card).performClick();
		Activity card = next(local);
		VideoView video = card.findViewById(R.id.vv_card);
		// String.valueOf turns a URI that is not set yet into "null", so the check gives false
		// instead of throwing.
		await(() -> String.valueOf(shadowOf(video).getVideoURIString()).endsWith("/files/videos/video_1.mp4"));

		GridView grid = card.findViewById(R.id.gv_set_wallpaper);
		grid.getChildAt(1).performClick();
		// The card's displayMode after tapping grid item 1 is the video id that defaultCardVideoId
		// must reach later.
		int picked = (Integer) field(card, MyCard.class, "displayMode");
		// the server refuses a card video to a user who isn't VIP there; a VIP's card changes
		card.findViewById(R.id.tv_show_hint).performClick();
		// The refused request has to finish first; defaultCardVideoId then still holds 1.
		requestsDone();
		assertEquals(1, AppState.getInstance().userInfo.defaultCardVideoId);
		Host.server.vip(1, "2");
		card.findViewById(R.id.tv_show_hint).performClick();
		await(() -> AppState.getInstance().userInfo.defaultCardVideoId == picked);

		card.findViewById(R.id.tv_card_list).performClick();
		Activity list = next(card);
		GridView cards = list.findViewById(R.id.GridView_show_video);
		await(() -> cards.getChildCount() == 4);
		cards.getChildAt(0).findViewById(R.id.ImageView_show_item_video_cover).performClick();
		// Picking a card closes the list.
		assertTrue(list.isFinishing());
		await(() -> AppState.getInstance().userInfo.defaultCardVideoId == 5);
	}

	/** The first item of the MyShow / MyCard grid with that kind of file. */
	static int first(String kind) {
		// The index in this list is used as a grid child index, so the grid must show the same
		// order with every item laid out; when nothing matches, -1 makes getChildAt return null
		// and the caller's click throws.
		List<VideoInfo> list = AppState.getInstance().videoStore.queryVideos(false, -1, -1, true);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).videoPath.endsWith("." + kind)) {
				return i;
			}
		}
		return -1;
	}

	/** A 1:35 video, prepared and then at 0:05, in a time zone of +5:30; the screen's texts of position and length. */
	static String[] times(Activity page, int videoId, int positionId, int lengthId) throws Exception {
		VideoView video = page.findViewById(videoId);
		TextView position = page.findViewById(positionId);
		// 95000 ms is 1:35, the length the page should show.
		shadowOf(video).setDuration(95000);
		TimeZone zone = TimeZone.getDefault();
		// Under a +5:30 offset, a formatter that used the local zone would show 5000 ms as
		// 05:30:05, not 00:05; the asserted texts rule that out.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			// The page's prepared listener is called directly after the duration is set, so the
			// page can read the 95000 ms length.
			shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
			video.seekTo(5000);
			// Waits until the position text shows the seek, with the offset zone still in force.
			await(() -> position.getText().toString().endsWith(":05"));
		} finally {
			TimeZone.setDefault(zone);
			video.seekTo(95000);
		}
		// The texts were set while the zone was in force; they are only read after it is restored.
		return new String[] { position.getText().toString(), ((TextView) page.findViewById(lengthId)).getText().toString() };
	}

	@Test
	public void myShowAndMyCardShowTheTappedKindReadTimesAndGiveBackAutoBrightness() throws Exception {
		ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
		// Brightness is set to automatic before MyShow opens, so the switch to manual and the
		// return on destroy can both be seen.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		LocalAndDiy local = openLocal();
		local.findViewById(R.id.my_show).performClick();
		Activity show = next(local);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
		// a picture, then a video: the video takes the picture's place
		GridView grid = show.findViewById(R.id.a_cs_f_gridview);
		grid.getChildAt(first("jpg")).performClick();
		grid.getChildAt(first("mp4")).performClick();
		assertEquals(View.VISIBLE, show.findViewById(R.id.a_cs_video).getVisibility());
		assertEquals(View.GONE, show.findViewById(R.id.a_cs_image).getVisibility());
		assertArrayEquals(new String[] { "00:05", "01:35" }, times(show, R.id.a_cs_video, R.id.a_cs_f_progress_start, R.id.a_cs_f_progress_end));
		// onDestroy runs directly, without finish, and the brightness mode is checked straight
		// after.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(show);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));

		local.findViewById(R.id.my_card).performClick();
		MyCard card = (MyCard) next(local);
		// String.valueOf again keeps a URI that is not set yet from throwing.
		await(() -> String.valueOf(shadowOf((VideoView) card.findViewById(R.id.vv_card)).getVideoURIString()).endsWith("video_1.mp4"));
		// a gif, then a zip (from the grid, or as the card): the gif is hidden
		View gif = card.findViewById(R.id.card_gif);
		grid = card.findViewById(R.id.gv_set_wallpaper);
		grid.getChildAt(first("gif")).performClick();
		grid.getChildAt(first("zip")).performClick();
		assertEquals(View.GONE, gif.getVisibility());
		grid.getChildAt(first("gif")).performClick();
		card.showMedia("烟花", Host.server.address + "/files/videos/video_7.zip");
		assertEquals(View.GONE, gif.getVisibility());
		assertArrayEquals(new String[] { "00:05", "01:35" }, times(card, R.id.vv_card, R.id.wp_current_time, R.id.wp_total_time));
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(card);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
	}

	@Test
	public void downloadListShowsQueueProgressOfSystemDownloads() throws Exception {
		LocalAndDiy local = openLocal();
		local.findViewById(R.id.my_show).performClick();
		Activity show = next(local);
		show.findViewById(R.id.a_cs_f_list_text).performClick();
		Activity list = next(show);
		GridView cards = list.findViewById(R.id.GridView_show_video);
		await(() -> cards.getChildCount() == 4);
		// the list sets its first video as call video through the system's download manager
		cards.getChildAt(0).findViewById(R.id.ImageView_show_item_video_cover).performClick();
		assertEquals("加入设置队列", ShadowToast.getTextOfLatestToast());
		// The list's first card, id 5, is now the head of the download queue.
		assertEquals(5, AppState.getInstance().downloadQueue.get(0).id);
		assertEquals("设置中", ((TextView) cards.getChildAt(0).findViewById(R.id.TextView_show_item_video_downloadingText)).getText());

		local.findViewById(R.id.download_list).performClick();
		DownloadActivity downloads = (DownloadActivity) next(local);
		GridView queue = ((PullToRefreshGridView) downloads.findViewById(R.id.downloadGrid)).getRefreshableView();
		// The download page shows the one queued video.
		assertEquals(1, queue.getAdapter().getCount());

		// Robolectric's DownloadManager downloads nothing: the test does the system's part, file by file (its
		// cursor gives the sizes of a running download to getLong only, so the bar shows the group's end)
		ShadowDownloadManager system = shadowOf((DownloadManager) downloads.getSystemService(Context.DOWNLOAD_SERVICE));
		// The first system download is completed by hand; the helper then moves to another id,
		// which the await detects.
		finish(system.getRequest(current()));
		// Copied into a local, since the lambda needs a value that does not change.
		long first = current();
		await(() -> current() != first);
		finish(system.getRequest(current()));
		// The bar reaches 100 only after the second download; both the video and its picture must
		// then exist.
		await(() -> downloads.progressBar.getProgress() == 100);
		assertTrue(new File(AppPaths.callShowResDir + "video_5.mp4").exists());
		assertTrue(new File(AppPaths.appShowPicDir + "thumb_5.png").exists());
	}

	/** The system download that DownloadHelper is waiting for. */
	static long current() {
		try {
			// The DownloadHelper singleton is read from its static field, then its downloadId,
			// which is unboxed from Long.
			return (Long) field(field(null, DownloadHelper.class, "instance"), DownloadHelper.class, "downloadId");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Fetches the request's file to its destination and reports it done. */
	static void finish(DownloadManager.Request request) throws Exception {
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
			File file = new File(shadowOf(request).getDestination().getPath());
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), in.readAllBytes());
		}
		// SUCCESSFUL is the status the app's DownloadManager query then reports for this request.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
	}
}
