/*
 * A GridVideoFragment with the recommend layout, which must still supply the grid and empty views
 * that bindViews looks up.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnolix.callphonevideoshow.R;

class RecommendVideoFragment extends GridVideoFragment
{

	@Override
	protected View createItemView(LayoutInflater inflater, ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_recommend_video, container,false);
	}
	
}
