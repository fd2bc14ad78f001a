package com.pelnolix.callphonevideoshow.show.videoShow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.HeaderGridView;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<HeaderGridView>
{
	PullRefreshListener(GridVideoFragment gridVideoFragment)
	{
		owner=gridVideoFragment;
	}

	final GridVideoFragment owner;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
	{
		owner.loadPage(owner.category);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
	{
		owner.loadPage(owner.category);
	}
}
