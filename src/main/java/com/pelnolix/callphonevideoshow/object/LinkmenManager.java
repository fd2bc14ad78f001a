/*
 * Keeps the per-number call video choices. The constructor loads every linkmen row into
 * linkmensRing, findLinkmen looks a number up there, and setVideo writes the row and updates the
 * same list so memory and database match. Numbers are compared after FileUtil.normalizeNumber,
 * which is also the form stored.
 */
package com.pelnolix.callphonevideoshow.object;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人来电视频存储
 */
public class LinkmenManager {

	/** 名片动效联系人 */
	public List<Linkmen> linkmensCard = new ArrayList<Linkmen>();
	/** 设置了来电视频的联系人 */
	public List<Linkmen> linkmensRing = new ArrayList<Linkmen>();

	private final CallShowDb helper;

	public LinkmenManager(Context context) {
		helper = CallShowDb.getInstance(context);
		Cursor c = helper.getReadableDatabase().query("linkmen", null, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				Linkmen linkmen = new Linkmen();
				// Column indexes follow the column order in CallShowDb's CREATE TABLE: number,
				// videoId, videoTitle, videoPath.
				linkmen.mContactsNumber = c.getString(0);
				linkmen.videoId = c.getInt(1);
				linkmen.videoTitle = c.getString(2);
				linkmen.videoPath = c.getString(3);
				linkmensRing.add(linkmen);
			}
		} finally {
			c.close();
		}
	}

	/**
	 * 按号码查找，没有设置来电视频时返回只有号码的记录（videoId为-1）
	 */
	public Linkmen findLinkmen(String number) {
		// 隐藏号码时为null
		String key = (number == null) ? "" : FileUtil.normalizeNumber(number);
		for (Linkmen linkmen : linkmensRing) {
			if (linkmen.mContactsNumber.equals(key)) {
				return linkmen;
			}
		}
		// When nothing matches, this returns a new record with the number as given (not
		// normalized) and videoId left at -1; the record is not added to the list.
		Linkmen linkmen = new Linkmen();
		linkmen.mContactsNumber = number;
		return linkmen;
	}

	/** 保存联系人的来电视频 */
	public void setVideo(String number, VideoInfo video) {
		String key = FileUtil.normalizeNumber(number);
		ContentValues values = new ContentValues();
		values.put("number", key);
		values.put("videoId", video.id);
		values.put("videoTitle", video.title);
		values.put("videoPath", video.videoPath);
		SQLiteDatabase db = helper.getWritableDatabase();
		// replace removes any row with the same number key before inserting, so setting a video
		// twice overwrites the first choice.
		db.replace("linkmen", null, values);

		Linkmen linkmen = null;
		for (Linkmen item : linkmensRing) {
			if (item.mContactsNumber.equals(key)) {
				linkmen = item;
			}
		}
		if (linkmen == null) {
			linkmen = new Linkmen();
			linkmen.mContactsNumber = key;
			linkmensRing.add(linkmen);
		}
		linkmen.videoId = video.id;
		linkmen.videoTitle = video.title;
		linkmen.videoPath = video.videoPath;
	}
}
