/*
 * Connects pull gestures to paging. Pulling up calls loadPage with the lastId left by the previous
 * result, fetching the next page.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.widget.GridView;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView>
{
	PullRefreshListener(GridVideoFragment gridVideoFragment)
	{
		owner=gridVideoFragment;
	}

	final GridVideoFragment owner;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
	{
		// 下拉重新加载第一页
		owner.lastId = 0;
		owner.loadPage(owner.category);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
	{
		owner.loadPage(owner.category);
	}
}
