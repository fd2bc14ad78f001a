/*
 * Robolectric tests set a ring video per contact on several screens and check what the app stores
 * and sends. `setUp` adds two contacts, stores user 1's phone number and builds the main screen.
 * `next` builds whatever activity the previous one started, and `tapInRow` with `contains` finds a
 * list row by the text it shows. The tests check the contact picker's list and grid, the
 * local-video picker's single choice, the incoming-call overlay service, and the editors that post
 * changes to the test server. Results are read from `AppState`'s contact manager and from
 * `Host.server`.
 */
package com.pelnolix.callphonevideoshow;

import static com.pelnolix.callphonevideoshow.OnlineListsTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.galleno.phoneshow.widget.FxService;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.object.Linkmen;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.SearchActivity;
import com.pelnolix.callphonevideoshow.show.main.SearchResultActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmenCardActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmenRingActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LocalVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Ring videos per contact: the contact picker, the local-video picker and the binding editors. */
@RunWith(RobolectricTestRunner.class)
public class RingVideoTest {

	/**
	 * Built fresh in each setUp; the searches, the home grid and the incoming-call check all go
	 * through it.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// The two contacts are what the picker lists; the tests look rows up by these names and
		// numbers.
		Host.addContact("王五", "13800000021");
		Host.addContact("赵六", "13800000022");
		// the phone number of the server's user 1 is bound
		PrefsWriter.getInstance(RuntimeEnvironment.getApplication()).putString("myPhoneNumber", "13800000001");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.runServices();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// The intent is read from the starting activity's own shadow, so a start made by some
		// other activity fails the class check below.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Idling after setup lets each new screen's posted work run before its views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps the view with the id in the row of the list (or grid) that shows the text. */
	static void tapInRow(AdapterView<?> list, String text, int id) {
		// Only children currently attached to the list are searched, so the row must be on screen;
		// rows scrolled out of view are not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (contains(row, text)) {
				// Only the first matching row is clicked, so the text should be unique among the
				// visible rows.
				row.findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static boolean contains(View v, String text) {
		// contentEquals compares the TextView's CharSequence by its characters, so spans or other
		// CharSequence types still match.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return true;
		}
		// The search walks the whole subtree depth-first and stops at the first TextView whose
		// text is exactly equal.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (contains(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Plays the first video of the list: the video screen. */
	private static VideoEffectShowActivity playFirst(Activity from, PullToRefreshGridView grid) throws Exception {
		// The grid fills asynchronously; tapping before a first cell exists would throw.
		await(() -> grid.getRefreshableView().getChildCount() > 0);
		grid.getRefreshableView().getChildAt(0).findViewById(R.id.button_play).performClick();
		// 300 ms of looper time lets the delayed start of the video screen be posted before next
		// reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return next(from, VideoEffectShowActivity.class);
	}

	/** The video a search finds (search results are not kept in the local store). */
	private VideoEffectShowActivity openSearchedVideo(String keyword) throws Exception {
		main.findViewById(R.id.actionbar_search).performClick();
		SearchActivity search = next(main, SearchActivity.class);
		((EditText) search.findViewById(R.id.search_input)).setText(keyword);
		search.findViewById(R.id.search_button).performClick();
		SearchResultActivity results = next(search, SearchResultActivity.class);
		return playFirst(results, results.findViewById(R.id.grid_view));
	}

	@Test
	public void videoScreenSetsVideoForPickedContactsAndTheNextCallShowsIt() throws Exception {
		VideoEffectShowActivity videoScreen = openSearchedVideo("音符");
		// The frame shows 00:05 as the playback time and 01:35 as the duration.
		assertArrayEquals(new String[] { "00:05", "01:35" }, MyVideosTest.times(videoScreen, R.id.videoDetailVideoFrame,
				R.id.playback_time, R.id.videoDetailDuration));
		// A searched video is not in the local store, yet the picker must still be able to bind
		// it.
		assertNull(AppState.getInstance().videoStore.getVideoById(AppState.getInstance().currentVideo.id));
		VideoInfo video = AppState.getInstance().currentVideo;
		videoScreen.findViewById(R.id.setLinkmensButton).performClick();
		LinkmensRingActivity picker = next(videoScreen, LinkmensRingActivity.class);

		// no contact has a ring video yet: all are in the list, the grid is hidden
		ListView list = picker.findViewById(R.id.lv_bulk_set_ring_contacts_list);
		// Both contacts from setUp are listed, and the grid stays hidden while no contact has a
		// video.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, picker.findViewById(R.id.gv_videos).getVisibility());
		tapInRow(list, "赵六", R.id.card_list_check);
		picker.findViewById(R.id.tv_confirmView).performClick();
		// Confirming finishes the picker and binds the checked contact, 13800000022, to the
		// current video's id.
		assertTrue(picker.isFinishing());
		assertEquals(video.id, AppState.getInstance().linkmenManager.findLinkmen("13800000022").videoId);

		// the next call from that contact shows its video
		shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING,
				"13800000022");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FxService.class.getName(), show.getComponent().getClassName());
		assertEquals(video.videoPath, show.getStringExtra("videoPath"));

		// opened again: the contact with a video is in the grid, the other in the list
		videoScreen.findViewById(R.id.setLinkmensButton).performClick();
		picker = next(videoScreen, LinkmensRingActivity.class);
		AdapterView<?> grid = picker.findViewById(R.id.gv_videos);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Once bound, 赵六 moves to the grid and only 王五 stays in the list: one entry each.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, ((ListView) picker.findViewById(R.id.lv_bulk_set_ring_contacts_list)).getAdapter().getCount());
		assertTrue(contains(grid.getChildAt(0), "赵六"));
	}

	@Test
	public void localVideoPickerSetsThePickedVideoAndTheOpenContactPickerShowsIt() throws Exception {
		VideoEffectShowActivity videoScreen = playFirst(main, main.homeFragment.getView().findViewById(R.id.grid_view));
		videoScreen.findViewById(R.id.setLinkmensButton).performClick();
		LinkmensRingActivity picker = next(videoScreen, LinkmensRingActivity.class);
		// two downloaded videos
		List<VideoInfo> local = new ArrayList<>(main.homeFragment.videos.subList(1, 3));
		AppState.getInstance().videoStore.saveVideos(false, true, local);

		Linkmen contact = new Linkmen();
		contact.mContactsNumber = "13800000021";
		// The picker is built directly with the intent extras it reads: check boxes shown, and the
		// one contact to bind.
		LocalVideo localVideo = Robolectric.buildActivity(LocalVideo.class, new Intent(picker, LocalVideo.class)
				.putExtra("isShowCheckBox", true)
				.putExtra("set_Linkmens_voice", new ArrayList<>(List.of(contact)))).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> videos = localVideo.findViewById(R.id.userSetLink_gv_videos);
		assertEquals(2, videos.getAdapter().getCount());
		View confirm = localVideo.findViewById(R.id.tv_userLocalVideoConfirm);
		CheckBox first = videos.getChildAt(0).findViewById(R.id.local_video_check_box);
		CheckBox second = videos.getChildAt(1).findViewById(R.id.local_video_check_box);
		first.performClick();
		// Confirm is visible only while a video is checked; unchecking the only choice hides it
		// again.
		assertEquals(View.VISIBLE, confirm.getVisibility());
		first.performClick();
		assertEquals(View.GONE, confirm.getVisibility());
		first.performClick();
		second.performClick();
		// Checking the second video clears the first, so at most one video stays checked.
		assertFalse(first.isChecked());
		// a row the grid reuses shows the state of the video it now shows
		assertFalse(((CheckBox) videos.getAdapter().getView(0, videos.getChildAt(1), videos)
				.findViewById(R.id.local_video_check_box)).isChecked());
		assertTrue(((CheckBox) videos.getAdapter().getView(1, videos.getChildAt(1), videos)
				.findViewById(R.id.local_video_check_box)).isChecked());
		confirm.performClick();

		assertTrue(localVideo.isFinishing());
		// Only the last checked video, local.get(1), is bound to 13800000021.
		assertEquals(local.get(1).id, AppState.getInstance().linkmenManager.findLinkmen("13800000021").videoId);
		// the selection broadcast reaches the contact picker, which moves the contact into its grid
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> grid = picker.findViewById(R.id.gv_videos);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, ((ListView) picker.findViewById(R.id.lv_bulk_set_ring_contacts_list)).getAdapter().getCount());
	}

	/** Types the text into the latest dialog's input and confirms it. */
	private static void answerDialog(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void editorsPostContactNumberAndVideoChanges() throws Exception {
		// The setFriendVideo call runs before the screen is built, so the screen's list already
		// has a row for 13800000021.
		AppState.getInstance().setFriendVideo(3, List.of("13800000021"));
		LinkmenRingActivity rings = Robolectric.buildActivity(LinkmenRingActivity.class).setup().get();
		ListView list = rings.findViewById(R.id.listView);
		tapInRow(list, "13800000021", R.id.set_linkmens);
		answerDialog("5");
		// Map.of equality means the server's map for user 1 holds only this contact, now bound to
		// video 5.
		await(() -> Map.of("13800000021", 5).equals(Host.server.linkmen("13800000001", "linkmenVideo")));
		assertEquals(5, AppState.getInstance().linkmenManager.findLinkmen("13800000021").videoId);
		// text that is no video id changes nothing
		tapInRow(list, "13800000021", R.id.set_linkmens);
		// Empty text is not a video id: the binding stays 5 both locally and on the server.
		answerDialog("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, AppState.getInstance().linkmenManager.findLinkmen("13800000021").videoId);
		tapInRow(list, "13800000021", R.id.linkmen_number);
		answerDialog("13800000029");
		// Changing the number moves the existing binding: the server map is keyed by the new
		// number and still holds video 5.
		await(() -> Map.of("13800000029", 5).equals(Host.server.linkmen("13800000001", "linkmenVideo")));
		assertTrue(contains(list.getChildAt(0), "13800000029"));

		Linkmen card = new Linkmen();
		card.mContactsNumber = "13800000022";
		// The card is added to the manager's list before the screen is built, so the card editor
		// shows it as a row.
		AppState.getInstance().linkmenManager.linkmensCard.add(card);
		LinkmenCardActivity cards = Robolectric.buildActivity(LinkmenCardActivity.class).setup().get();
		tapInRow((ListView) cards.findViewById(R.id.listView), "13800000022", R.id.set_linkmens);
		answerDialog("7");
		await(() -> Map.of("13800000022", 7).equals(Host.server.linkmen("13800000001", "linkmenCard")));
		// The editor changes this same Linkmen object, so the local reference sees 7.
		assertEquals(7, card.videoId);
		tapInRow((ListView) cards.findViewById(R.id.listView), "13800000022", R.id.set_linkmens);
		// A non-digit answer is rejected like the empty one, and the card keeps video 7.
		answerDialog("七");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, card.videoId);
	}
}
