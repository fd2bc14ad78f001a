/*
 * Robolectric tests for the photo album and the text-card publish page. The nested provider,
 * registered under the MediaStore authority, builds a row for each PNG in the top-level folders of
 * external storage. That way the album lists exactly the files a test writes with image(). Picked
 * photos live in the static SelectedPhotos.items, shared by the album, folder, preview and gallery
 * activities and cleared before each test. next() follows the intent an activity started and
 * builds the started activity from it, so extras reach it as on a device.
 */
package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.object.PublishItem;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.AlbumActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.ChangeText;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.ChangeTextCard;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.GalleryActivity;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.ImageFile;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.SelectedPhotos;
import com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum.ShowAllPhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The photo album (folders, photos, preview, delete, send) and the text card. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	/** The device's media index over the pictures in the folders of external storage. */
	public static class Images extends ContentProvider {
		/**
		 * Selection, arguments and order are ignored; every query returns all images. Each row
		 * holds three values (path, file name, folder name), and MatrixCursor needs the row length
		 * to match the projection. So the caller must ask for exactly three columns, in that
		 * order.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only first-level folders are scanned; images directly in the storage root or deeper
			// down are not listed.
			for (File folder : Environment.getExternalStorageDirectory().listFiles(File::isDirectory)) {
				for (File image : folder.listFiles((dir, name) -> name.endsWith(".png"))) {
					cursor.addRow(new Object[] { image.getPath(), image.getName(), folder.getName() });
				}
			}
			return cursor;
		}

		/**
		 * Returning true makes the provider usable; the write methods do nothing, so deleting in
		 * the album never touches this index.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// The list is static and would otherwise carry picks from one test into the next.
		SelectedPhotos.items.clear();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the tap started a different screen than the one the test expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The app is running (its image loader set up) when the album opens. */
	private static void main() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Host.runServices();
	}

	private static void image(String folder, String name, int width) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		// The widths 10, 20 and 30 tell the images apart: a published bitmap 30 px wide is c.png.
		Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void photosArePickedByFolderPreviewedDeletedAndSent() throws Exception {
		image("Camera", "a.png", 10);
		image("Camera", "b.png", 20);
		// Three images in two folders: the album grid shows 3, the folder grid 2.
		image("Screenshots", "c.png", 30);
		// Registered before any activity starts, so the album's first query already reaches it.
		Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
		main();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		GridView photos = album.findViewById(R.id.album_grid);
		assertEquals(3, photos.getAdapter().getCount());

		// the folders, and one folder's photos
		album.findViewById(R.id.album_folders).performClick();
		ImageFile folders = next(album, ImageFile.class);
		GridView folderGrid = folders.findViewById(R.id.fileGridView);
		// The grid has not laid out any children yet; populating it lets getChildAt find the
		// folder cells.
		shadowOf(folderGrid).populateItems();
		assertEquals(2, folderGrid.getAdapter().getCount());
		TextView name = folderGrid.getChildAt(1).findViewById(R.id.folder_name);
		assertEquals("Screenshots", name.getText().toString());
		folderGrid.getChildAt(1).findViewById(R.id.folder_thumbnail).performClick();
		ShowAllPhoto folder = next(folders, ShowAllPhoto.class);
		assertEquals("Screenshots", ((TextView) folder.findViewById(R.id.show_all_title)).getText().toString());
		GridView folderPhotos = folder.findViewById(R.id.show_all_grid);
		assertEquals(1, folderPhotos.getAdapter().getCount());
		// c.png is picked first, then the album grid's first photo. So after the gallery deletes
		// page 1, c.png is the one left at index 0.
		shadowOf(folderPhotos).performItemClick(0);
		shadowOf(photos).performItemClick(0);
		assertEquals(2, SelectedPhotos.items.size());

		// preview: delete the page shown, send the other
		folder.findViewById(R.id.show_all_preview).performClick();
		GalleryActivity gallery = next(folder, GalleryActivity.class);
		ViewPager pager = gallery.findViewById(R.id.gallery01);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// Lets the page change settle, so the delete acts on page 1 and not on page 0.
		shadowOf(Looper.getMainLooper()).idle();
		gallery.findViewById(R.id.gallery_del).performClick();
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals("c.png", SelectedPhotos.items.get(0).name);
		gallery.findViewById(R.id.send_button).performClick();
		List<PublishItem> items = AppState.getInstance().publishItems;
		// Type 0 marks a photo item; its bitmap width of 30 proves the remaining photo, not the
		// deleted one, was sent.
		assertEquals(0, items.get(0).type);
		assertEquals(30, items.get(0).bitmap.getWidth());
		// Sending closes the whole chain of screens opened from the album, not just the gallery.
		assertTrue(gallery.isFinishing());
		assertTrue(folder.isFinishing());
		assertTrue(folders.isFinishing());
		assertTrue(album.isFinishing());
	}

	@Test
	public void textIsPublishedWithTheCardChoice() throws Exception {
		ChangeText text = Robolectric.buildActivity(ChangeText.class).setup().get();
		text.findViewById(R.id.button_card).performClick();
		// The card page is started for a result; the test builds it from that request and hands
		// its result back with receiveResult, as the system would.
		Intent request = shadowOf(text).getNextStartedActivityForResult().intent;
		ChangeTextCard card = Robolectric.buildActivity(ChangeTextCard.class, request).setup().get();
		card.findViewById(R.id.button_ok).performClick();
		assertTrue(card.isFinishing());
		shadowOf(text).receiveResult(request, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		assertEquals("名片：所有联系人", ((TextView) text.findViewById(R.id.button_card)).getText().toString());

		EditText content = text.findViewById(R.id.publishedittext);
		content.setText("  你好  ");
		// The field is given focus as it would have after typing, before publishing.
		shadowOf(text).setCurrentFocus(content);
		text.findViewById(R.id.button_compentence).performClick();
		PublishItem item = AppState.getInstance().publishItems.get(0);
		assertEquals(1, item.type);
		// The surrounding spaces are trimmed from the published text.
		assertEquals("你好", item.text);
		// A text item has type 1 and carries no bitmap.
		assertNull(item.bitmap);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertTrue(text.isFinishing());
	}
}
