/*
 * Pull-to-refresh callbacks for the grid fragments. Pulling down does nothing; pulling up stamps
 * the current time on the loading label and asks the fragment for another page.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.widget.GridView;

/**
 * 刷新监听器
 */
class GridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	
	final AbstractVideoShowFragment fragment;
	
	GridRefreshListener(AbstractVideoShowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
		String label = DateUtils.formatDateTime(fragment.context.getApplicationContext(), System.currentTimeMillis(), 
		DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Local data loading sets needReload, so a pull-up then requests category 7 instead of
		// this fragment's own category.
		if (fragment.needReload) {
			fragment.loadPage(7);
		} else {
			fragment.loadPage(fragment.category);
		}
	}
}
