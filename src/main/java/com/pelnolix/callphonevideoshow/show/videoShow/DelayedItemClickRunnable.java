package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.BindPhoneDialog;

class DelayedItemClickRunnable implements Runnable
{
	private final int position;
	final ItemClickListener holder;

	DelayedItemClickRunnable(ItemClickListener itemClickListener, int position)
	{
		holder=itemClickListener;
		this.position = position;
	}

	@Override
	public void run()
	{
		if ((AppState.getInstance().userInfo.phoneNum == null||AppState.getInstance().userInfo.phoneNum.equals("null")||AppState.getInstance().userInfo.phoneNum.equals(""))&holder.adapter.fragment.requirePhone)
		{
			new BindPhoneDialog(holder.adapter.fragment.getActivity()).show();
		}
		else
		{
			holder.adapter.fragment.openVideo(position);
		}		
	}
}
