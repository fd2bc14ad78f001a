/*
 * Holds fixed locations: five remote banner image addresses and a folder tree under the external
 * storage root, with download and diy branches (diy holding a draft branch), each with callShowRes
 * and appShowPic folders. Every path ends in a slash so a file name can be appended directly, and
 * all are computed once when the class loads.
 */
package com.pelnolix.callphonevideoshow;

import android.os.Environment;

/**
 * 静态类。保存图片地址与存储路径等静态常量
 *
 */
public final class AppPaths {

	public static final String[] bannerUrls = {
			"http://images.example/videos/May/banner_11-720x344.jpg",
			"http://203.0.113.10/files/videos/videoShowPics/gallery_0.jpg",
			"http://203.0.113.10/files/videos/videoShowPics/gallery_1.jpg",
			"http://203.0.113.10/files/videos/videoShowPics/gallery_2.jpg",
			"http://203.0.113.10/files/videos/videoShowPics/gallery_3.jpg",
	};
	/**存储卡中应用存储的根文件夹路径 */
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath()
			+ "/com.pelnolix.callphonevideoshow/";
	
	/**已下载文件存储的文件夹路径 */
	public static final String downloadDir = Environment.getExternalStorageDirectory().getPath()
			+ "/com.pelnolix.callphonevideoshow/download/";
	/**DIY文件存储的文件夹路径 */
	protected static final String diyDir = Environment.getExternalStorageDirectory().getPath()
			+ "/com.pelnolix.callphonevideoshow/" + "diy/";
	/**
	 * Drafts live inside the diy tree, so every draft path starts with diyDir.
	 */
	public static final String draftDir = diyDir + "draft/";
	public static final String appShowPicDir = AppPaths.downloadDir + "appShowPic/";
	public static final String callShowResDir = AppPaths.downloadDir + "callShowRes/";
	public static final String diyCallShowResDir = AppPaths.diyDir + "callShowRes/";
	public static final String diyAppShowPicDir = AppPaths.diyDir + "appShowPic/";
	/**
	 * With storage at /storage/emulated/0 this is
	 * /storage/emulated/0/com.pelnolix.callphonevideoshow/diy/draft/callShowRes/.
	 */
	public static final String draftCallShowResDir = AppPaths.draftDir + "callShowRes/";
	public static final String draftAppShowPicDir = AppPaths.draftDir + "appShowPic/";
	
	/**
	 * This backup folder sits beside callShowRes in the download branch, not under diy.
	 */
	public static final String callShowResBakDir = AppPaths.downloadDir + "callShowRes_bak/";
}
