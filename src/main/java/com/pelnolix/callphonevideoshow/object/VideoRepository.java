/*
 * Reads and writes the video table through the shared CallShowDb helper. It handles two kinds of
 * rows: cached online list pages (local=0) and records of downloaded videos (local=1). Each call
 * opens the database through db(), which picks the readable or writable handle by the readOnly
 * flag fixed at construction. All reads go through query(), which maps rows to VideoInfo by column
 * name.
 */
package com.pelnolix.callphonevideoshow.object;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnolix.callphonevideoshow.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频存储：在线列表首页缓存与本地视频记录
 */
public class VideoRepository {

	private final boolean readOnly;

	public VideoRepository(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Looks up the helper from AppState's context on every call, so AppState must be set up first;
	 * close() shuts this same shared helper for every user of it.
	 */
	private SQLiteDatabase db() {
		CallShowDb helper = CallShowDb.getInstance(AppState.getInstance().context);
		return readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase();
	}

	/**
	 * 查询缓存的列表
	 * @param marvellous 精彩页
	 * @param videoTypeMain 分类，-1为全部
	 * @param orderBy 列表分类（同videoTypeMain取值）
	 * @param sw 排行榜（全部分类）
	 */
	public List<VideoInfo> queryVideos(boolean marvellous, int videoTypeMain, int orderBy, boolean sw) {
		return queryVideos(marvellous, videoTypeMain, orderBy, sw, false);
	}

	/**
	 * @param freeCost 只要收费视频
	 */
	public List<VideoInfo> queryVideos(boolean marvellous, int videoTypeMain, int orderBy, boolean sw, boolean freeCost) {
		StringBuilder where = new StringBuilder("local=0 AND marvellous=?");
		List<String> args = new ArrayList<String>();
		args.add(marvellous ? "1" : "0");
		if (videoTypeMain != -1) {
			where.append(" AND videoTypeMain=?");
			args.add(String.valueOf(videoTypeMain));
		}
		// 排行榜与精彩页不分类，其他列表按分类缓存（没有分类的列表不缓存）
		if (orderBy != -1 || (!sw && !marvellous)) {
			where.append(" AND videoTypeMain=?");
			args.add(String.valueOf(orderBy));
		}
		if (freeCost) {
			where.append(" AND price>0");
		}
		// 同一视频只取最先缓存的一条
		where.append(" AND seq IN (SELECT MIN(seq) FROM video WHERE local=0 GROUP BY id, marvellous)");
		return query(where.toString(), args.toArray(new String[args.size()]), "seq");
	}

	/** 本地视频（已下载） */
	public List<VideoInfo> getVideos() {
		return query("local=1", null, "seq");
	}

	public VideoInfo getVideoById(int id) {
		// 本地记录优先
		List<VideoInfo> list = query("id=?", new String[] { String.valueOf(id) }, "local DESC, seq");
		return list.isEmpty() ? null : list.get(0);
	}

	/** 删除缓存记录，videoTypeMain/id为-1时不限；精彩页不分类，整页删除 */
	public void deleteVideos(boolean marvellous, int videoTypeMain, int id) {
		StringBuilder where = new StringBuilder("local=0 AND marvellous=?");
		List<String> args = new ArrayList<String>();
		args.add(marvellous ? "1" : "0");
		// On the marvellous page the category is ignored, so the call clears the whole page, or
		// one id when one is given.
		if (videoTypeMain != -1 && !marvellous) {
			where.append(" AND videoTypeMain=?");
			args.add(String.valueOf(videoTypeMain));
		}
		if (id != -1) {
			where.append(" AND id=?");
			args.add(String.valueOf(id));
		}
		db().delete("video", where.toString(), args.toArray(new String[args.size()]));
	}

	/**
	 * @param local true保存为本地视频记录，false保存为列表缓存
	 */
	public void saveVideos(boolean marvellous, boolean local, List<VideoInfo> videos) {
		SQLiteDatabase db = db();
		// If anything throws before setTransactionSuccessful, endTransaction rolls back the whole
		// batch.
		db.beginTransaction();
		try {
			for (VideoInfo info : videos) {
				if (local) {
					// For downloaded records, an existing row with the same id is removed first so
					// each id keeps one local row; cache rows are only appended.
					db.delete("video", "local=1 AND id=?", new String[] { String.valueOf(info.id) });
				}
				ContentValues values = new ContentValues();
				values.put("id", info.id);
				values.put("title", info.title);
				values.put("imgPath", info.imgPath);
				values.put("videoPath", info.videoPath);
				values.put("videoTypeMain", info.videoTypeMain);
				values.put("price", info.price);
				values.put("time", info.time);
				values.put("marvellous", marvellous ? 1 : 0);
				values.put("local", local ? 1 : 0);
				db.insert("video", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 删除本地视频记录 */
	public void remove(int id) {
		db().delete("video", "local=1 AND id=?", new String[] { String.valueOf(id) });
	}

	public void close() {
		CallShowDb.getInstance(AppState.getInstance().context).close();
	}

	private List<VideoInfo> query(String where, String[] args, String order) {
		List<VideoInfo> list = new ArrayList<VideoInfo>();
		Cursor c = db().query("video", null, where, args, null, null, order);
		try {
			while (c.moveToNext()) {
				VideoInfo info = new VideoInfo();
				// Columns are found by name, so the mapping does not depend on column order; seq,
				// marvellous and local are not copied.
				info.id = c.getInt(c.getColumnIndex("id"));
				info.title = c.getString(c.getColumnIndex("title"));
				info.imgPath = c.getString(c.getColumnIndex("imgPath"));
				info.videoPath = c.getString(c.getColumnIndex("videoPath"));
				info.videoTypeMain = c.getInt(c.getColumnIndex("videoTypeMain"));
				info.price = c.getInt(c.getColumnIndex("price"));
				info.time = c.getString(c.getColumnIndex("time"));
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
