/*
 * Wraps one private SharedPreferences file in a process-wide singleton. It writes strings and ints
 * with synchronous commits and reads them back, with "" or 0 as the defaults.
 */
package com.galleno.phoneshow.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储（SharedPreferences单例）
 */
public class PrefsWriter {

	private static final String NAME = "callshow_config";

	private static PrefsWriter instance;

	private final SharedPreferences sp;

	private PrefsWriter(Context context) {
		// Keeping the application context means the singleton does not hold on to the first
		// caller's activity.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PrefsWriter getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsWriter(context);
		}
		return instance;
	}

	/** 未设置时返回"" */
	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		// commit writes on the calling thread before it returns.
		sp.edit().putString(key, value).commit();
	}

	public int getInt(String key) {
		// Unset keys read as 0; use hasValue to tell that apart from a stored 0.
		return sp.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public boolean hasValue(String key) {
		return sp.contains(key);
	}
}
