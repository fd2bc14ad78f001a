/*
 * Starts the app from the Welcome splash and checks what MainActivity sets up: its two tabs, the
 * side menu, the call service and its stored switch, and the double-back exit. startFromSplash is
 * shared by all three tests, so each one begins from a real splash-to-main hand-off.
 */
package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.galleno.phoneshow.phoneStateService;
import com.galleno.phoneshow.prefs.PrefsWriter;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: splash, then MainActivity with its tabs and side menu, the call service bound and told the settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	/**
	 * Nothing is started at once. Only after the looper clock has moved 1000 ms does the splash
	 * start MainActivity and finish itself.
	 */
	private MainActivity startFromSplash() throws Exception {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// runServices follows the activity setup, and idle then delivers what was posted to the
		// main looper.
		Host.runServices();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void splashOpensMainWithTabsMenuAndBoundService() throws Exception {
		PrefsWriter prefs = PrefsWriter.getInstance(RuntimeEnvironment.getApplication());
		// The number is stored before the start, and isShowVideo must be absent, so that finding
		// it afterwards shows the start wrote it.
		prefs.putString("myPhoneNumber", "13800000000");
		assertFalse(prefs.hasValue("isShowVideo"));

		MainActivity main = startFromSplash();

		assertEquals(2, main.pagerAdapter.getCount());
		assertEquals("首页", main.pagerAdapter.getPageTitle(0));
		assertEquals("精彩", main.pagerAdapter.getPageTitle(1));
		assertNotNull(main.homeFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MainFragment);
		assertNotNull(main.findViewById(R.id.reveal_local));

		// the service was created and bound; message 3 stored the switch it carried
		assertNotNull(phoneStateService.instance);
		assertTrue(prefs.hasValue("isShowVideo"));
		assertEquals(1, prefs.getInt("isShowVideo"));
		assertEquals("13800000000", prefs.getString("myPhoneNumber"));
	}

	@Test
	public void menuButtonTogglesSideMenu() throws Exception {
		MainActivity main = startFromSplash();
		View panel = main.findViewById(R.id.videoPanel);
		main.findViewById(R.id.actionbar_menu_toggle).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		// While the menu is open the video panel fades to alpha 0.5 and the home view is gone;
		// closing the menu restores alpha 1.
		assertEquals(0.5f, panel.getAlpha(), 0.001f);
		assertEquals(View.GONE, main.findViewById(R.id.home).getVisibility());

		main.findViewById(R.id.actionbar_menu_toggle).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals(1.0f, panel.getAlpha(), 0.001f);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		MainActivity main = startFromSplash();
		// Both presses happen at the same clock time, well within the two-second window: the first
		// shows the hint, the second finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
