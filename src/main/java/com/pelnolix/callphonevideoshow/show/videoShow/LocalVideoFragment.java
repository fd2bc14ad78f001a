/*
 * Shows local videos whose results arrive for place 14, with pageCounts.get(0) holding the count
 * seen so far. A result that grows the list updates that count. The first such result calls
 * setupPagesWithUpload on the host. A result with no growth and an empty list calls
 * setupPagesWithLocal. An empty list also triggers the recommend screen's empty hook.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;

public class LocalVideoFragment extends AbstractVideoShowFragment
{
	@Override
	public void onLoadResult(boolean success, int place)
	{
		super.onLoadResult(success, place);
		switch (place)
		{
		case 14:
		{
			if (pageCounts.get(0) != videos.size())
			{
				if (videos.isEmpty()&&CommonVideoActivityHasRecommend.instance!=null)
				{
					CommonVideoActivityHasRecommend.instance.onEmptyList();
				}
				// pages are set up once, on the first result
				boolean firstResult = pageCounts.get(0) == 0;
				// Fewer than 10 new items set needReload, e.g. growing from 4 to 9.
				if (videos.size() - pageCounts.get(0) < 10)
				{
					needReload = true;
				}
				pageCounts.set(0, videos.size());
				
				if (firstResult&&LocalAndDiy.activity!=null){
					((LocalAndDiy)LocalAndDiy.activity).setupPagesWithUpload();
				}
			}
			else
			{
				if (videos.isEmpty()&&CommonVideoActivityHasRecommend.instance!=null)
				{
					CommonVideoActivityHasRecommend.instance.onEmptyList();
				}
				if (videos.isEmpty()&&LocalAndDiy.activity!=null){
					((LocalAndDiy)LocalAndDiy.activity).setupPagesWithLocal();
				}
				needReload = true;
				// An unchanged count returns before the adapter refresh below.
				return;
			}
			break;
		}
		}
		if (success)
		{
			if(adapter!=null && gridView!=null){
				adapter.notifyDataSetChanged();
				gridView.onRefreshComplete();
			}
		}
	}

	@Override
	protected void onItemClicked(int position)
	{
		// Every position goes to the parent with the current count.
		openAdjustedItem(pageCounts.get(0), position);
	}

	@Override
	public void onLoadData(int category, String keyword)
	{
		super.setup(category, keyword);
		// Seeds the count that onLoadResult compares with, so a first result holding items counts
		// as the first result.
		pageCounts.add(0);
		
	}

	@Override
	public void onRefreshFinished(boolean success)
	{
		super.onRefreshFinished(success);
	}	
}
