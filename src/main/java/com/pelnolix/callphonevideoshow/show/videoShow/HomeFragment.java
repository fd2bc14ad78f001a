/*
 * Adds refresh, rebind and scroll-to-top to the inherited grid; refreshPage clears lastId before
 * calling loadPage and then rebinds at once.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

/**
 * 首页：精彩视频列表(place 0)
 */
public class HomeFragment extends GridVideoFragment
{
	/** 重新加载首页第一页 */
	public void refreshPage()
	{
		lastId = 0;
		loadPage(category);
		resumePage();
	}

	/** 刷新首页列表显示 */
	public void resumePage()
	{
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/** 双击标题栏：首页列表回到顶部 */
	public void refreshCurrentPage()
	{
		scrollToTop();
	}
}
