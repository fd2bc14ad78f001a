/*
 * Runs a delayed tap on a grid item: if the fragment requires a phone number and none is bound, it
 * shows the bind dialog, otherwise it opens the video.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.BindPhoneDialog;

class DelayedItemClickRunnable implements Runnable
{
	private final int position;
	final ItemClickListener listener;

	DelayedItemClickRunnable(ItemClickListener itemClickListener, int position)
	{
		listener=itemClickListener;
		this.position = position;
	}

	@Override
	public void run()
	{
		// A number counts as missing when it is null, the text "null" or empty.
		if ((AppState.getInstance().userInfo.phoneNum == null||AppState.getInstance().userInfo.phoneNum.equals("null")||AppState.getInstance().userInfo.phoneNum.equals(""))&listener.adapter.fragment.requirePhone)
		{
			new BindPhoneDialog(listener.adapter.fragment.getActivity()).show();
		}
		else
		{
			listener.adapter.fragment.openVideo(position);
		}		
	}
}
