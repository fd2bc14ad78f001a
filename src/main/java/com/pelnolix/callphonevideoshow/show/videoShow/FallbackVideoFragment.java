/*
 * Sets category 20 and a single page counter at 0, then loads a page on create. On a successful
 * result it rebinds the grid and ends the pull-to-refresh.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Bundle;

/**
 * 本地视频或上传为空时显示的视频页(place 20)：marvellous为真时显示精彩视频，否则显示推荐视频
 */
public class FallbackVideoFragment extends AbstractVideoShowFragment
{
	public FallbackVideoFragment()
	{
		category = 20;
		pageCounts.add(0);
		needReload = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// marvellous picks the request: 0 when true, 7 when false.
		onLoadData(marvellous ? 0 : 7, null);
	}

	@Override
	public void onLoadResult(boolean success, int place)
	{
		super.onLoadResult(success, place);
		// Skipped while adapter or gridView is still null.
		if (success && adapter != null && gridView != null)
		{
			adapter.notifyDataSetChanged();
			gridView.onRefreshComplete();
		}
	}

	@Override
	protected void onLoadData(int what, String customParam)
	{
		// customParam is ignored; only what reaches loadPage.
		loadPage(what);
	}

	@Override
	protected void onItemClicked(int position)
	{
		openAdjustedItem(pageCounts.get(0), position);
	}
}
