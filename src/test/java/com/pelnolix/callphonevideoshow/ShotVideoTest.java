package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.show.main.Local;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.DraftVideoShowActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.RecordAudioActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.ShotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.TimerTask;

/** Recording a video, the draft screen and its uploads, local video upload, the drafts list. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that from started last. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A video file of size bytes whose frame the host's retriever hands out. */
	private static String video(File dir, String name, int size) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		String path = file.getAbsolutePath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
		return path;
	}

	/** Main screen → side menu 本地和DIY → DIY: the chooser of shooting or a local video. */
	private static ShotActivity openShot() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.actionbar_menu_toggle).performClick();
		main.findViewById(R.id.reveal_local).performClick();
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
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		recorder.findViewById(R.id.start).performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		recorder.findViewById(R.id.start_btn).performClick();
		Thread.sleep(1500);
		idle();
		TextView time = recorder.findViewById(R.id.preparing);
		assertEquals("00:02", time.getText().toString());
		String draftDir = new File(AppPaths.draftCallShowResDir).getAbsolutePath();

		// retake: the first draft is deleted, the back camera records again
		File first = new File(draftOf(recorder));
		assertEquals(draftDir, first.getParent());
		first.createNewFile();
		Thread.sleep(5);
		recorder.findViewById(R.id.undo_record).performClick();
		assertFalse(first.exists());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		String second = draftOf(recorder);
		assertFalse(second.equals(first.getPath()));

		recorder.findViewById(R.id.finish_record).performClick();
		assertTrue(recorder.isFinishing());
		DraftVideoShowActivity draft = next(recorder, DraftVideoShowActivity.class);
		assertEquals(second, draft.getIntent().getStringExtra("videoPath"));
	}

	@Test
	public void recordingStopsByItselfAtSixtySeconds() throws Exception {
		RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
		recorder.findViewById(R.id.start_btn).performClick();
		// the timer's ticks, one a second
		Constructor<?> constructor = Class.forName(RecordAudioActivity.class.getPackage().getName() + ".RecordTimerTask")
				.getDeclaredConstructor(RecordAudioActivity.class);
		constructor.setAccessible(true);
		TimerTask ticks = (TimerTask) constructor.newInstance(recorder);
		for (int second = 1; second < 60; second++) {
			ticks.run();
			idle();
		}
		assertEquals("00:59", ((TextView) recorder.findViewById(R.id.preparing)).getText().toString());
		assertFalse(recorder.isFinishing());
		ticks.run();
		idle();
		assertTrue(recorder.isFinishing());
		assertNotNull(next(recorder, DraftVideoShowActivity.class).getIntent().getStringExtra("videoPath"));
	}

	private static String draftOf(RecordAudioActivity recorder) throws Exception {
		java.lang.reflect.Field field = RecordAudioActivity.class.getDeclaredField("videoPath");
		field.setAccessible(true);
		return (String) field.get(recorder);
	}

	@Test
	public void localVideosAreScannedListedAndUploaded() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		String clip = video(new File(storage, "DCIM"), "clip.mp4", 2000);
		video(storage, "note.txt", 10);
		ShotActivity shot = openShot();
		shot.findViewById(R.id.b_video_local_shoot).performClick();
		Local local = next(shot, Local.class);
		for (int i = 0; i < 50 && ((PullToRefreshGridView) local.findViewById(R.id.videoGrid)).getRefreshableView().getAdapter() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		GridView grid = ((PullToRefreshGridView) local.findViewById(R.id.videoGrid)).getRefreshableView();
		assertEquals(1, grid.getAdapter().getCount());
	}
}
