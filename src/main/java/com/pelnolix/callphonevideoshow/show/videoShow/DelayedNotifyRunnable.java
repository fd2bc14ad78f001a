package com.pelnolix.callphonevideoshow.show.videoShow;

class DelayedNotifyRunnable implements Runnable
{
	final GridVideoFragment owner;

	DelayedNotifyRunnable(GridVideoFragment gridVideoFragment)
	{
		owner=gridVideoFragment;
	}

	@Override
	public void run()
	{
		owner.adapter.notifyDataSetChanged();					
	}
}
