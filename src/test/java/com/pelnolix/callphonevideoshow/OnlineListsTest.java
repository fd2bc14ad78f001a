/*
 * Tests the online lists: the home page, the server-titled tabs, search, recommended videos, the
 * card and user lists, failure when the server is down, and the cached first page. Each test
 * starts from Host.reset, builds MainActivity and runs its services, then drives the screens with
 * clicks, synthetic drag gestures and key events. await, the shared wait used by MyVideosTest as
 * well, alternates real sleeps, which let the server threads answer, with main-looper time, so
 * replies and delayed UI work take effect. Lists are checked by the order of their video ids and
 * by the count the grid's adapter reports.
 */
package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivity;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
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
		// Each round sleeps 50 ms of real time for the server threads and runs 50 ms of looper
		// time; 100 rounds come to about 5 s.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Another 3 s of looper time runs even after success, so delayed work the reply started
		// finishes before the test goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The condition is checked once more, so a timeout ends in a failed assertion.
		assertTrue(done.getAsBoolean());
	}

	/** A finger drag over the view: dy > 0 pulls down from the top, dy < 0 pulls up from the bottom. */
	static void pull(View view, int dy) throws Exception {
		long t = SystemClock.uptimeMillis();
		// The drag starts 5 px inside the edge it pulls from: for a height of 800 and dy -400, y
		// goes from 795 to 395.
		float x = view.getWidth() / 2f, y = dy > 0 ? 5 : view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 10 ms apart, each adding a tenth of dy.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		// The finger lifts 110 ms after it went down, at the full distance.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
		// One second of looper time lets the pull's release and the refresh it starts run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static List<Integer> ids(VideoListFragment list) {
		List<Integer> ids = new ArrayList<>();
		for (VideoInfo v : list.videos) {
			ids.add(v.id);
		}
		return ids;
	}

	/** Items the grid shows (its count as its adapter last told it). */
	static int shown(PullToRefreshGridView grid) {
		// This is the inner GridView's count, not the number of children laid out.
		return grid.getRefreshableView().getCount();
	}

	private MainActivity startMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Services started during setup run before the caller looks at any list.
		Host.runServices();
		return main;
	}

	@Test
	public void homeShowsFirstPagePullUpNextPagePullDownReloads() throws Exception {
		MainActivity main = startMain();
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		await(() -> shown(grid) == 4);
		assertEquals(List.of(10, 7, 5, 3), ids(main.homeFragment));

		// Pulling up loads the next page, which adds video 1.
		pull(grid, -400);
		await(() -> shown(grid) == 5);
		assertEquals(List.of(10, 7, 5, 3, 1), ids(main.homeFragment));

		// Pulling down reloads only the first page, so the fifth video is dropped.
		pull(grid, 400);
		await(() -> shown(grid) == 4);
		assertEquals(List.of(10, 7, 5, 3), ids(main.homeFragment));
	}

	@Test
	public void tabsFromServerTitlesEachShowTheirOwnListAndPage() throws Exception {
		MainActivity main = startMain();
		// The indicator's first child holds one view per page; child 1 opens the second page.
		ViewGroup indicator = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pageindicator)).getChildAt(0);
		indicator.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, main.viewPager.getCurrentItem());
		// android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its
		// fragments.
		Fragment tabs = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.tabs)).getChildAt(0);
		ViewPager pager = tabs.getView().findViewById(R.id.pager);
		// Five tabs come from the titles the server sends first.
		await(() -> strip.getChildCount() == 5);
		// the server's titles now hold 动漫: the next list reply brings them
		Host.server.tabTitles = new String[] { "热门", "动漫", "电影", "秀豆区", "其他", "图片" };
		// The home list's reload brings the new titles with it.
		pull(main.homeFragment.getView().findViewById(R.id.grid_view), 400);
		await(() -> strip.getChildCount() == 6);

		// Expected ids for each of the six tabs, in tab order.
		List<List<Integer>> lists = List.of(List.of(5, 1, 3, 10), List.of(2, 1), List.of(6, 5), List.of(12, 5, 4),
				List.of(8, 7), List.of(12, 11, 10));
		for (int i = 0; i < 6; i++) {
			strip.getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(i, pager.getCurrentItem());
			assertEquals(Host.server.tabTitles[i], ((TextView) strip.getChildAt(i)).getText());
			// getItem must return the fragment the pager shows, since its view is checked next.
			VideoListFragment page = (VideoListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
			// the page laid out at this tab's place is this tab's list
			assertEquals(pager, page.getView().getParent());
			// Tab i lies i widths to the right; tab 2, for instance, starts at 2 * width.
			assertEquals(i * pager.getWidth(), page.getView().getLeft());
			PullToRefreshGridView grid = page.getView().findViewById(R.id.grid_view);
			List<Integer> want = lists.get(i);
			await(() -> shown(grid) == want.size());
			assertEquals(want, ids(page));
		}

		strip.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		VideoListFragment hot = (VideoListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
		PullToRefreshGridView grid = hot.getView().findViewById(R.id.grid_view);
		pull(grid, -400);
		await(() -> shown(grid) == 8);
		// Pulling up on the first tab adds its next page of four, giving eight.
		assertEquals(List.of(5, 1, 3, 10, 7, 12, 2, 11), ids(hot));
	}

	/** Builds the activity of the intent, as Android would start it. */
	static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component, and the intent is passed on so its extras
		// reach the activity.
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	static VideoListFragment list(Activity activity, int container) {
		// The list is the fragment placed in the given container of the activity's layout.
		return (VideoListFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
	}

	@Test
	public void searchShowsOnlyMatchingVideos() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.actionbar_search).performClick();
		Activity search = start(shadowOf(main).getNextStartedActivity());
		EditText input = search.findViewById(R.id.search_input);
		View button = search.findViewById(R.id.search_button);
		input.setText("电影");
		button.performClick();
		Activity result = start(shadowOf(search).getNextStartedActivity());
		PullToRefreshGridView grid = result.findViewById(R.id.grid_view);
		await(() -> shown(grid) == 2);
		assertEquals("搜索结果", ((TextView) result.findViewById(R.id.search_result_title)).getText());
		assertEquals(List.of(6, 5), ids(list(result, R.id.search_result_content))); // 老电影, 星际电影片段

		// Enter in the field searches too
		input.setText("星");
		input.requestFocus();
		shadowOf(search).setCurrentFocus(input); // Robolectric keeps its own record of the focus
		// Both key down and key up are sent, as a real key press would send them.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Activity second = start(shadowOf(search).getNextStartedActivity());
		PullToRefreshGridView found = second.findViewById(R.id.grid_view);
		await(() -> shown(found) == 2);
		assertEquals(List.of(11, 5), ids(list(second, R.id.search_result_content))); // 星空, 星际电影片段

		// an empty word hides the button; Enter still opens the results, where nothing is found
		input.setText("");
		assertEquals(View.GONE, button.getVisibility());
		// Only key up is sent, and a results screen still starts.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Activity none = start(shadowOf(search).getNextStartedActivity());
		await(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		// Nothing is found for the empty word.
		assertEquals(0, shown(none.findViewById(R.id.grid_view)));
	}

	@Test
	public void recommendFromSideMenuShowsRecommendedVideosPageByPage() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.actionbar_menu_toggle).performClick();
		main.findViewById(R.id.reveal_recommend).performClick();
		// One second of looper time lets the menu's click start the activity before its intent is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity recommend = start(shadowOf(main).getNextStartedActivity());
		assertTrue(recommend instanceof CommonVideoActivityHasRecommend);
		// no drafts: the hint shows; pulling up adds the recommended videos below
		assertEquals(View.VISIBLE, recommend.findViewById(R.id.common_empty_hint).getVisibility());
		PullToRefreshGridView grid = recommend.findViewById(R.id.GridView_show_video);
		// Each pull up adds a page of four recommended videos.
		pull(grid, -400);
		await(() -> shown(grid) == 4);
		pull(grid, -400);
		await(() -> shown(grid) == 8);
		assertEquals(List.of(5, 1, 3, 10, 7, 12, 2, 11), ids(list(recommend, R.id.common_content)));
	}

	@Test
	public void cardRankingAndUsersListsShowTheirVideos() throws Exception {
		// CommonVideoActivity (nothing in the app starts it) hosts the list of its pageIndex
		MainActivity app = startMain();
		Activity cards = start(new Intent(app, CommonVideoActivity.class).putExtra("pageIndex", 7));
		GridView cardGrid = cards.findViewById(R.id.GridView_show_video);
		// This list's grid is a plain GridView, so its count is read directly.
		await(() -> cardGrid.getCount() == 4);
		assertEquals(List.of(5, 1, 3, 10), ids(list(cards, R.id.common_content)));

		Activity users = start(new Intent(app, CommonVideoActivity.class).putExtra("pageIndex", 6));
		PullToRefreshGridView userGrid = users.findViewById(R.id.grid_view);
		await(() -> shown(userGrid) == 1);
		assertEquals(List.of(9), ids(list(users, R.id.common_content)));
		// The users list lays its videos out in two columns.
		assertEquals(2, userGrid.getRefreshableView().getNumColumns());
	}

	@Test
	public void unreachableServerEndsEachListInItsFailurePath() throws Exception {
		// The server stops before MainActivity is built, so every request in this test fails.
		Host.server.stop();
		MainActivity main = startMain();
		PullToRefreshGridView grid = main.homeFragment.getView().findViewById(R.id.grid_view);
		await(() -> main.homeFragment.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		pull(grid, -400);
		// The refresh must end even with no reply, and the grid stays empty.
		await(() -> !grid.isRefreshing());
		assertEquals(0, shown(grid));

		Activity cards = start(new Intent(main, CommonVideoActivity.class).putExtra("pageIndex", 7));
		// The card list is only given time, since it has no pull to wait on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, ((GridView) cards.findViewById(R.id.GridView_show_video)).getCount());

		// pageIndex 8 opens the recommended list on its own.
		Activity recommend = start(new Intent(main, CommonVideoActivityHasRecommend.class).putExtra("pageIndex", 8));
		PullToRefreshGridView more = recommend.findViewById(R.id.GridView_show_video);
		pull(more, -400);
		await(() -> !more.isRefreshing());
		assertEquals(0, shown(more));
	}

	@Test
	public void cachedFirstPageShowsBeforeTheReply() throws Exception {
		MainActivity first = startMain();
		PullToRefreshGridView grid = first.homeFragment.getView().findViewById(R.id.grid_view);
		await(() -> shown(grid) == 4);
		pull(grid, 400);
		// The reload has to end before the server is stopped below.
		await(() -> !grid.isRefreshing());

		// the next start gets no reply at all: the home list shows the first page kept from the last one
		Host.server.stop();
		MainActivity again = startMain();
		// The count is read right after the start, with no await, so the cached page must already
		// be shown during setup.
		assertEquals(4, shown(again.homeFragment.getView().findViewById(R.id.grid_view)));
		assertEquals(List.of(10, 7, 5, 3), ids(again.homeFragment));
	}
}
