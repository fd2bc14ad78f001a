/*
 * Runs once on the main thread after the splash delay, swapping in a newly decoded bitmap,
 * starting MainActivity and closing the splash.
 */
package com.pelnolix.callphonevideoshow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.pelnolix.callphonevideoshow.show.main.MainActivity;

class WelcomeNavigator implements Runnable
{
	final Welcome activity;

	WelcomeNavigator(Welcome activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap =BitmapFactory.decodeResource(Welcome.instance.getResources(), R.drawable.ic_launcher_hdpi);  
		BitmapDrawable drawable = new BitmapDrawable(Welcome.instance.getResources(),bitmap);
		activity.splashImage.setBackgroundDrawable(drawable);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return to it.
		activity.finish();
	}
}
