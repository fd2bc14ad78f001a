package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Decodes one image off the main thread, stores it in the cache under key and hands it to the
 * callback through the cache's handler. With localFirst the local path is tried first and the
 * server path is the fallback.
 */
class BitmapLoadThread extends Thread {
	final BitmapCache cache;
	private final boolean localFirst;
	private final String localPath;
	private final String serverPath;
	private final String key;
	private final BitmapLoadCallback callback;
	private final ImageView imageView;

	BitmapLoadThread(BitmapCache cache, boolean localFirst, String localPath, String serverPath,
			String key, BitmapLoadCallback callback, ImageView imageView) {
		this.cache = cache;
		this.localFirst = localFirst;
		this.localPath = localPath;
		this.serverPath = serverPath;
		this.key = key;
		this.callback = callback;
		this.imageView = imageView;
	}

	private Bitmap decode(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		try {
			return cache.decodeFile(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void run() {
		Bitmap bitmap = localFirst ? decode(localPath) : null;
		if (bitmap == null) {
			bitmap = decode(serverPath);
		}
		cache.putBitmap(key, bitmap);
		if (callback != null) {
			final Bitmap loaded = bitmap;
			cache.handler.post(new Runnable() {
				public void run() {
					callback.onImageLoaded(imageView, loaded, serverPath);
				}
			});
		}
	}
}
