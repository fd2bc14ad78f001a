/*
 * Applies a bitmap from an asynchronous image load to its ImageView, but only if that view still
 * shows the path the load was started for.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BitmapCallback implements BitmapLoadCallback {
	final AlbumAdapter owner;
	
	BitmapCallback(AlbumAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bmp, Object ... args)
	{
		if (imageView == null || bmp == null) {
			Log.e(owner.TAG, "callback, bmp null");
			return;
		}
		
		// args[0] holds the requested path. A recycled view's tag may by now hold another path, so
		// a late bitmap is dropped rather than shown in the wrong cell.
		String path = (String) args[0];
		if (path != null && path.equals(imageView.getTag())) {
			imageView.setImageBitmap(bmp);
		} else
		{
			Log.e(owner.TAG, "callback, bmp not match");
		}
	}

}
