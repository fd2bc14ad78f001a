/*
 * Click handler for the play button of VideoEffectShowActivity. When the video has finished, it
 * starts playback over from the beginning. In every case it resumes playback and, two seconds
 * later, hides the controls through HideControlsTask.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

class PlaybackToggleListener implements View.OnClickListener
{
	final VideoEffectShowActivity activity;
	private final TextView timeView;
	
	PlaybackToggleListener(VideoEffectShowActivity activity, TextView timeView)
	{
		this.activity = activity;
		this.timeView = timeView;
	}
	
	@Override
	public void onClick(View v)
	{
		// replaying is set elsewhere once the video reaches its end. In that case the timer thread
		// is started again and the time text and seek bar go back to zero before the flag is
		// cleared.
		if(activity.replaying)
		{
			activity.resumePlayback();
        	new PlaybackTimerThread(activity).start();
	    	timeView.setText("00:00");
	    	activity.progressSeekBar.setProgress(0);
	    	activity.replaying = false;				        	
		}
				
		// This runs in both cases, so a second start after the replay branch only repeats the
		// resume.
		activity.resumePlayback();
    	
    	// The handler is created from the click callback, so HideControlsTask runs on that same
    	// thread 2000 ms later.
    	Handler handler = new Handler();
		handler.postDelayed(new HideControlsTask(this), 2000);
	}
}
