/*
 * Initializes the AppInitializer singleton with the application context once per process, after
 * the base onCreate.
 */
package com.pelnolix.callphonevideoshow;

import android.app.Application;

import com.pelnolix.callphonevideoshow.tools.AppInitializer;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
            super.onCreate();
            AppInitializer.getInstance().init(getApplicationContext());
	}
}
