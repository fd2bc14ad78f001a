package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked in the album screens, shared by all of them; count follows items.size().
 */
public class SelectedPhotos {
	public static List<ImageItem> items = new ArrayList<ImageItem>();
	public static int count = 0;

	/**
	 * Decodes a photo for a full-screen page, halving the size until both sides fit within 1024
	 * pixels.
	 */
	public static Bitmap decodeFile(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		int sampleSize = 1;
		while (options.outWidth / sampleSize > 1024 || options.outHeight / sampleSize > 1024) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
