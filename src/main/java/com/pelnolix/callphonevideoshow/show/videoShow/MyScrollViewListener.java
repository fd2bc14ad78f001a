/*
 * Callbacks from MyScrollView: one with the new and old offsets on each scroll, one per polled
 * position.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

public interface MyScrollViewListener {

	/**
	 * 滚动位置变化时调用
	 */
	void onScrolled(MyScrollView scrollView, int l, int t, int oldl, int oldt);

	/**
	 * 每次检查滚动位置时，以当前Y轴位置调用
	 * 
	 * @param scrollY 当前Y轴上的滚动距离
	 */
	void onScrollPositionChanged(int scrollY);
}
