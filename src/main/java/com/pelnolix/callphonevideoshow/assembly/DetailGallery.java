/*
 * Gallery that moves one item per fling: onFling turns the gesture's direction into a D-pad key
 * passed to onKeyDown and ignores the velocities.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetailGallery extends Gallery {

	public DetailGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailGallery(Context context) {
		super(context);
	}

	/**
	 * 是否是手势向右滑
	 */
	private boolean isFlingRight(MotionEvent start, MotionEvent end) {
		return end.getX() > start.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A finger moving right (e2's x greater than e1's) sends DPAD_LEFT; an equal or smaller x
		// sends DPAD_RIGHT.
		int dir = isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(dir, null);
		return true;
	}

}
