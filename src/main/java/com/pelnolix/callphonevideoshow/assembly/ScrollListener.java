/*
 * Callback type through which ListenerScrollView reports changes in scroll position.
 */
package com.pelnolix.callphonevideoshow.assembly;

/**
 * ListenerScrollView的滚动回调
 */
public abstract class ScrollListener {
	public abstract void onScrollChanged(ListenerScrollView scrollView, int x, int y, int oldx, int oldy);
}
