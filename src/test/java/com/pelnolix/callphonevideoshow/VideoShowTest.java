package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static com.pelnolix.callphonevideoshow.OnlineListsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The video screen (VideoEffectShowActivity) as the lists open it, and setting a video for calls. */
@RunWith(RobolectricTestRunner.class)
public class VideoShowTest {

	MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	MainActivity startMain() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
		return main;
	}

	/** Taps the play button of the home grid's item and builds the screen it starts. */
	VideoEffectShowActivity openFromHome(int position) throws Exception {
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		await(() -> shown(grid) == 4);
		GridView inner = grid.getRefreshableView();
		inner.getChildAt(position).findViewById(R.id.button_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoEffectShowActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(VideoEffectShowActivity.class, intent).setup().get();
	}

	@Test
	public void listTapOpensScreenPreviewByKind() throws Exception {
		startMain();
		VideoEffectShowActivity show = openFromHome(0);
		assertEquals(10, AppState.getInstance().currentVideo.id);
		ImageView cover = show.findViewById(R.id.detailCoverImage);
		await(() -> cover.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, show.findViewById(R.id.videoContainer).getVisibility());
		show.finish();

		show = openFromHome(1);
		ImageView frames = show.findViewById(R.id.detailCoverImage);
		await(() -> frames.getDrawable() instanceof AnimationDrawable);
		show.finish();

		show = openFromHome(2);
		assertEquals(View.VISIBLE, show.findViewById(R.id.videoContainer).getVisibility());
		VideoView video = show.findViewById(R.id.videoDetailVideoFrame);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/videos/video_5.mp4"));

		// volume key, brightness bar, fullscreen and the mini-player when the page scrolls
		AudioManager audio = (AudioManager) show.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, show.findViewById(R.id.volume_seekbar).getVisibility());
		((SeekBar) show.findViewById(R.id.brightness_seekbar)).setProgress(40);
		assertEquals(102, BrightnessUtil.getBrightness(show));
		show.findViewById(R.id.videoDetailFullscreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
		assertEquals(View.GONE, show.findViewById(R.id.bottomBar).getVisibility());
		show.findViewById(R.id.videoDetailExit).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, show.getRequestedOrientation());
		ViewGroup mini = show.findViewById(R.id.moreLayout);
		show.findViewById(R.id.detailScrollView).scrollTo(0, 2000);
		assertEquals(show.findViewById(R.id.videoContainer), mini.getChildAt(0));
		show.findViewById(R.id.detailScrollView).scrollTo(0, 0);
		assertEquals(0, mini.getChildCount());
		show.finish();

		// the picture's recommendations hold the gif: GifView plays it (Robolectric decodes no Movie)
		show = openFromHome(0);
		ViewGroup recommended = show.findViewById(R.id.detailGridView);
		View gifItem = null;
		for (int i = 0; i < recommended.getChildCount(); i++) {
			TextView title = recommended.getChildAt(i).findViewById(R.id.grid_item_title);
			gifItem = title.getText().toString().equals("下雪") ? recommended.getChildAt(i) : gifItem;
		}
		gifItem.performClick();
		show = Robolectric.buildActivity(VideoEffectShowActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
		GifView gif = show.findViewById(R.id.detailGifView);
		assertEquals(View.VISIBLE, gif.getVisibility());
		assertTrue(GifView.gifPath.endsWith("/files/videos/video_12.gif"));
	}
}
