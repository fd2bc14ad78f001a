package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnolix.callphonevideoshow.R;

class RecommendVideoFragment extends GridVideoFragment
{

	@Override
	protected View createItemView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
	{
		View view=paramLayoutInflater.inflate(R.layout.fragment_recommend_video, paramViewGroup,false);
		return view;
	}
	
}
