package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static com.pelnolix.callphonevideoshow.OnlineListsTest.ids;
import static com.pelnolix.callphonevideoshow.VideoShowTest.field;
import static com.pelnolix.callphonevideoshow.VideoShowTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** 我的视频 (LocalAndDiy): the local page and its download queue, uploads, 来电秀 (MyShow), 名片 (MyCard), 下载 (DownloadActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

	MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		FileUtil.deleteFile(new File(AppPaths.rootDir));
		signIn("2");
	}

	/** The app's start, its lists loaded; then 我的视频 from the side menu. */
	LocalAndDiy openLocal() throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Host.runServices();
			await(() -> main.homeFragment.videos.size() == 4);
		}
		main.findViewById(R.id.reveal_local).performClick();
		return (LocalAndDiy) next(main);
	}

	/** Builds the activity that from started last. */
	static Activity next(Activity from) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static VideoInfo video(List<VideoInfo> list, int id) {
		for (VideoInfo v : list) {
			if (v.id == id) {
				return v;
			}
		}
		return null;
	}

	static View cover(GridView grid, int position) {
		return grid.getChildAt(position).findViewById(R.id.ImageView_show_item_video_cover);
	}

	@Test
	public void localPageListsQueueAndDownloadsPausesResumesDeletes() throws Exception {
		openLocal().finish();
		// video 5 was set earlier and is local; video 3 waits in the queue
		VideoInfo five = video(main.homeFragment.videos, 5), three = video(main.homeFragment.videos, 3);
		File file = new File(AppPaths.callShowResDir + "video_5.mp4"), picture = new File(AppPaths.appShowPicDir + "thumb_5.png");
		file.getParentFile().mkdirs();
		picture.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[] { 1 });
		Files.write(picture.toPath(), new byte[] { 1 });
		AppState.getInstance().setVideo(true, five);
		AppState.getInstance().downloadQueue.add(three);

		LocalAndDiy local = openLocal();
		ViewPager pager = local.findViewById(R.id.pager);
		VideoListFragment mine = (VideoListFragment) field(local, LocalAndDiy.class, "myVideoFragment");
		VideoListFragment uploads = (VideoListFragment) field(local, LocalAndDiy.class, "uploadFragment");
		await(() -> pager.getAdapter() != null && uploads.videos.size() == 1);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(List.of(9), ids(uploads));
		assertEquals(List.of(3, 5), ids(mine));
		GridView grid = ((PullToRefreshGridView) mine.getView().findViewById(R.id.GridView_show_video)).getRefreshableView();
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.container).getVisibility());

		// a queued video is not deleted; its thumbnail resumes the paused download, which then becomes the call video
		cover(grid, 0).performLongClick();
		assertEquals("视频在下载队列中不可删除！", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cover(grid, 0).performClick();
		assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
		await(() -> AppState.getInstance().downloadQueue.isEmpty());
		assertEquals(AppPaths.callShowResDir + "video_3.mp4", AppState.getData(local));
		assertEquals(2, ids(mine).size());
		assertEquals(2, pager.getAdapter().getCount());

		// long-press deletes the video, its picture and its record; the call video asks first
		int at = ids(mine).indexOf(5);
		cover(grid, at).performLongClick();
		assertFalse(file.exists());
		assertFalse(picture.exists());
		assertEquals(List.of(3), ids(mine));
		assertEquals(1, AppState.getInstance().videoStore.getVideos().size());
		cover(grid, 0).performLongClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ids(mine).isEmpty());
		assertEquals(AppPaths.callShowResDir + "defaultring.mp4", AppState.getData(local));
	}
}
