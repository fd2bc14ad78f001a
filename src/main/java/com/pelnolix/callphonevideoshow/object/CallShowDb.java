/*
 * Single SQLite helper for the app's local store, at version 1, with a video table and a linkmen
 * table.
 */
package com.pelnolix.callphonevideoshow.object;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：视频缓存/本地视频记录，联系人来电视频
 */
class CallShowDb extends SQLiteOpenHelper {

	private static CallShowDb instance;

	private CallShowDb(Context context) {
		super(context, "callshow.db", null, 1);
	}

	/**
	 * Synchronized lazy singleton built from the application context, so LinkmenManager and
	 * VideoRepository share one helper and one database, and the static field holds no Activity.
	 */
	static synchronized CallShowDb getInstance(Context context) {
		if (instance == null) {
			instance = new CallShowDb(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// local=1 本地(已下载)视频，local=0 在线列表首页缓存
		db.execSQL("CREATE TABLE video (seq INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, title TEXT,"
				+ " imgPath TEXT, videoPath TEXT, videoTypeMain INTEGER, price INTEGER, time TEXT,"
				+ " marvellous INTEGER, local INTEGER)");
		// number is the primary key, so LinkmenManager's replace keeps one row per normalized
		// number.
		db.execSQL("CREATE TABLE linkmen (number TEXT PRIMARY KEY, videoId INTEGER, videoTitle TEXT, videoPath TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
