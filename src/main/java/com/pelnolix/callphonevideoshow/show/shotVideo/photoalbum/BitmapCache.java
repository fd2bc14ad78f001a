/*
 * Decodes image files into bitmaps shrunk to fit 256 pixels and keeps them in a map of soft
 * references keyed by path, so the garbage collector may reclaim them under memory pressure.
 * loadImage picks the local path over the server path, serves a live cached bitmap straight to the
 * view and callback, and otherwise blanks the view and starts a BitmapLoadThread that is given
 * this cache. putBitmap is the way entries enter the map.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
    /**
     * Values are soft references, so an entry can stay in the map after its bitmap has been
     * reclaimed.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;
    public final String tag = getClass().getSimpleName();
    public Handler handler = new Handler();

    public BitmapCache() {
        this.cache = new HashMap();
    }

    /**
     * Two passes over the file: the first reads only the image bounds, the second decodes pixels
     * at the chosen sample size.
     */
    public Bitmap decodeFile(String filePath) throws IOException {
        int scale;
        InputStream is2;

        InputStream is1 = new BufferedInputStream(new FileInputStream(new File(filePath)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is1, null, options);
        is1.close();

        // halve the size until both sides fit within 256 pixels
        for (scale = 0; (options.outWidth >> scale > 256) || (options.outHeight >> scale > 256); ++scale)
            ;

        // A fresh stream is opened because the first one was read through by the bounds pass and
        // closed.
        is2 = new BufferedInputStream(new FileInputStream(new File(filePath)));
        // The sample size is 2 raised to scale; for a 1000x600 image the loop stops at scale 2
        // (1000>>2 = 250), so inSampleSize is 4 and the result is about 250x150.
        options.inSampleSize = (int) Math.pow(2.d, scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(is2, null, options);
        is2.close();
        return bitmap;
    }

    public void loadImage(ImageView pView, String pLocalPath, String pServerPath, BitmapLoadCallback cb) {
        if (TextUtils.isEmpty(pLocalPath) && TextUtils.isEmpty(pServerPath)) {
            Log.e(this.tag, "no paths pass in");
            return;
        }
        String tPath = null;
        // The local path wins when both are given; the chosen path is also the cache key.
        boolean tPriorityLocal = true;
        if (!(TextUtils.isEmpty(pLocalPath))) {
            tPriorityLocal = true;
            tPath = pLocalPath;
        } else if (!(TextUtils.isEmpty(pServerPath))) {
            tPriorityLocal = false;
            tPath = pServerPath;
        } else {
            return;
        }

        boolean willLoad = true;
        // A present key is not enough: the soft reference may be cleared, in which case get() is
        // null and the image is loaded again.
        if (this.cache.containsKey(tPath)) {
            Bitmap tCached = this.cache.get(tPath).get();
            if (tCached != null) {
                willLoad = false;
                if (cb != null) {
                    // The callback receives the server path even when the local path was the cache
                    // key.
                    cb.onImageLoaded(pView, tCached, pServerPath);
                }
                pView.setImageBitmap(tCached);
                Log.d(this.tag, "hit cache");
            }
        }
        if (willLoad) {
            // The view is blanked so no earlier image shows while the thread loads this one.
            pView.setImageBitmap(null);
            new BitmapLoadThread(this, tPriorityLocal, pLocalPath, pServerPath, tPath, cb, pView).start();
        }
    }

    /**
     * An empty path or null bitmap is ignored; an existing key is replaced.
     */
    public void putBitmap(String pPath, Bitmap pBitmap) {
        if ((!(TextUtils.isEmpty(pPath))) && (pBitmap != null))
            this.cache.put(pPath, new SoftReference(pBitmap));
    }
}
