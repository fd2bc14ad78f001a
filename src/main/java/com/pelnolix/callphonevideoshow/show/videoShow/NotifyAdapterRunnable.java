/*
 * When run after a delay, redraws the fragment's grid by notifying its adapter.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

class NotifyAdapterRunnable implements Runnable
{
	final GridVideoFragment owner;

	NotifyAdapterRunnable(GridVideoFragment gridVideoFragment)
	{
		owner=gridVideoFragment;
	}

	@Override
	public void run()
	{
		owner.adapter.notifyDataSetChanged();				
	}
}
