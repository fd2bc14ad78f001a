/*
 * Moves the video container between the page header and a pinned layout as the scroll view crosses
 * the activity's portraitHeight. Scrolling past it reparents the container into moreLayout and
 * moves moreLayoutInner into onlyLookPanel, and scrolling back reverses both moves. The
 * child-count check on moreLayout makes each move run once per crossing rather than on every
 * scroll event.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.ListenerScrollView;
import com.pelnolix.callphonevideoshow.assembly.ScrollListener;

class ScrollSwitchListener extends ScrollListener {
	
	final VideoEffectShowActivity activity;
	
	ScrollSwitchListener(VideoEffectShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ListenerScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if (y > activity.portraitHeight) {
			if (activity.moreLayout.getChildCount() == 0) {
				activity.playbackPosition = activity.videoView.getCurrentPosition();

				activity.infoPanel.removeView(activity.moreLayoutInner);
				
				/**
				 * 先找到视频容器所在的父容器，从其中将视频容器移除后，再将它添加到新的容器中
				 */
				RelativeLayout parent = (RelativeLayout) activity.topLayout.findViewById(R.id.video_container_father);
				// A view must be removed from its current parent before addView on another parent,
				// or Android throws IllegalStateException.
				parent.removeView(activity.videoContainer);
				activity.onlyLookPanel.addView(activity.moreLayoutInner);
				activity.videoContainer.setBackgroundResource(R.color.view_pager_item_selected);
				activity.moreLayout.addView(activity.videoContainer);
				RelativeLayout layout = (RelativeLayout) activity.videoContainer.findViewById(R.id.operate_page);
				// The operate page is clickable only in the pinned state, so it consumes clicks
				// there; back in the header it is made non-clickable again.
				layout.setClickable(true);
				activity.loadingBar.setVisibility(View.VISIBLE);
				// Playback is restarted after the move only if the activity's playing flag is set.
				if (activity.playing) {
					activity.videoView.start();
				}
			}
		} else {
			if (activity.moreLayout.getChildCount() != 0) {
				activity.playbackPosition = activity.videoView.getCurrentPosition();

				activity.onlyLookPanel.removeView(activity.moreLayoutInner);
				activity.videoContainer.setBackgroundResource(R.color.dialog_pay_button);
				activity.moreLayout.removeView(activity.videoContainer);
				RelativeLayout parent = (RelativeLayout) activity.topLayout.findViewById(R.id.video_container_father);
				parent.addView(activity.videoContainer);
				activity.infoPanel.addView(activity.moreLayoutInner);
				RelativeLayout layout = (RelativeLayout) activity.videoContainer.findViewById(R.id.operate_page);
				layout.setClickable(false);
				activity.loadingBar.setVisibility(View.VISIBLE);
				if (activity.playing) {
					activity.videoView.start();
				}
			}
		}
	}
}
