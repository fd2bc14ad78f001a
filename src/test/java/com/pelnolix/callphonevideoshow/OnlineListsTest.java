package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The online lists through the app's own screens, against the server stand-in (Host.server). */
@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	/** Lets the server answer and the main looper run until done holds (5 s at most). */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(done.getAsBoolean());
	}

	/** A finger drag over the view: dy > 0 pulls down from the top, dy < 0 pulls up from the bottom. */
	static void pull(View view, int dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static List<Integer> ids(VideoListFragment list) {
		List<Integer> ids = new ArrayList<>();
		for (VideoInfo v : list.videos) {
			ids.add(v.id);
		}
		return ids;
	}

	static int shown(PullToRefreshGridView grid) {
		return grid.getRefreshableView().getAdapter().getCount();
	}

	private MainActivity startMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
		return main;
	}

	@Test
	public void homeShowsFirstPagePullUpNextPagePullDownReloads() throws Exception {
		MainActivity main = startMain();
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		await(() -> shown(grid) == 4);
		assertEquals(List.of(10, 7, 5, 3), ids(main.homeFragment));

		pull(grid, -400);
		await(() -> shown(grid) == 5);
		assertEquals(List.of(10, 7, 5, 3, 1), ids(main.homeFragment));

		pull(grid, 400);
		await(() -> shown(grid) == 4);
		assertEquals(List.of(10, 7, 5, 3), ids(main.homeFragment));
	}
}
