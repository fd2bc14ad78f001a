/*
 * ScrollView that reports each scroll-offset change to one registered ScrollListener, passing
 * itself with the new and old offsets after the base class has handled the change.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenerScrollView extends ScrollView {
	boolean scrolling = false;
	private ScrollListener scrollListener = null;

	public ListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListenerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenerScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, or after null is set, changes go unreported.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Replaces any earlier listener; only one is kept.
	 */
	public void setScrollViewListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
