/*
 * Hides the landscape playback bar and the control panel of the activity reached through the
 * owning play-button listener.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.view.View;

class HideControlsTask implements Runnable
{
	final PlaybackToggleListener owner;
	
	HideControlsTask(PlaybackToggleListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.activity.landscapeBar.setVisibility(View.INVISIBLE);
		owner.activity.controlPanel.setVisibility(View.INVISIBLE);
	}
}
