package com.galleno.phoneshow.widget.slider;

/**
 * 滑动接听控件发给主Handler的消息
 */
public class SliderMessages {
	// 滑到右侧：接听
	public static final int MSG_SLIDE_RIGHT = 1;
	// 滑到左侧：挂断
	public static final int MSG_SLIDE_LEFT = 2;
}
