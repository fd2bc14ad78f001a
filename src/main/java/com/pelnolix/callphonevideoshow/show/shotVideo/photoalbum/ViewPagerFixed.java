/*
 * ViewPager whose touch handling catches IllegalArgumentException from the base class, prints it
 * and reports the event as not handled, so such an event is dropped instead of ending the app.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Stays false when the base call throws, so the pager does not intercept that event.
		boolean handled = false;
		try {
			handled = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A failed touch event also returns false.
		boolean handled = false;
		try {
			handled = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return handled;
	}
}
