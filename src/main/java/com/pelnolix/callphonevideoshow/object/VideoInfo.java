/*
 * Holds one video's data as used by the lists, the local store and downloads.
 */
package com.pelnolix.callphonevideoshow.object;

/**
 * 视频信息
 */
public class VideoInfo {

	public int id;
	public String title;
	public String imgPath;
	public String videoPath;
	/** 分类：0动漫 1音乐 2电影 3其他 6图片 */
	public int videoTypeMain;
	/** 秀豆价格 */
	public int price;
	public String time;
	/** 下载进度 */
	public int progressValue;
	/** 下载是否暂停 */
	public boolean pause = true;
	/** 只能预览（本地草稿） */
	public boolean onlyLook;

	/**
	 * VideoRepository does not store progressValue, pause or onlyLook, so objects it reads back
	 * keep their defaults, with pause true.
	 */
	public VideoInfo() {
	}

	public VideoInfo(int id, String title, String time, String imgPath, String videoPath, boolean onlyLook) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.imgPath = imgPath;
		this.videoPath = videoPath;
		this.onlyLook = onlyLook;
	}
}
