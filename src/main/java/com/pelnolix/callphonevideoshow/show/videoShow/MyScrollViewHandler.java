/*
 * Polls the scroll view's Y offset. While the offset differs from the stored scrollY, the new
 * value is saved and another check is posted 5 ms later, so polling stops once the offset holds
 * still. Every check reports the offset to scrollListener when one is set.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Handler;
import android.os.Message;

class MyScrollViewHandler extends Handler {

	final MyScrollView scrollView;

	MyScrollViewHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		// 获得滑动的Y轴上的距离
		int scrollY = scrollView.getScrollY();

		// 位置仍在变化时，稍后再次检查
		if (scrollView.scrollY != scrollY) {
			scrollView.scrollY = scrollY;
			scrollView.scrollHandler.sendMessageDelayed(
					scrollView.scrollHandler.obtainMessage(), 5);
		}

		if (scrollView.scrollListener != null) {
			scrollView.scrollListener.onScrollPositionChanged(scrollY);
		}
	}
}
