/*
 * Tracks MainActivity's link to a bound service: on connect it wraps the binder in a Messenger
 * stored on the activity and sends the current settings, and on disconnect it clears that
 * Messenger.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.pelnolix.callphonevideoshow.AppState;

class MessengerServiceConnection implements ServiceConnection {
	final MainActivity activity;

	MessengerServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The Messenger must be set before sendMessageToService below, which sends through it.
		activity.serviceMessenger = new Messenger(service);
		// Every connect sends code 3 with the show-video switch, the default video path and the stored myPhoneNumber.
		activity.sendMessageToService(
				3,
				AppState.isShowVideo(MainActivity.instance),
				AppState.getDefaultVideoPath(MainActivity.instance),
				PrefsWriter.getInstance(MainActivity.instance).getString(
						"myPhoneNumber"));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Cleared so the activity keeps no Messenger to a lost service; the next
		// onServiceConnected sets it again.
		activity.serviceMessenger = null;
	}
}
