/*
 * Deletes a video's file, found by its file name, from three app folders. For each of those paths
 * it also removes any MediaStore video row whose DATA column equals that path. Both steps run for
 * every path, whether or not the file was there. A SecurityException from the resolver is logged,
 * so the remaining paths are still handled.
 */
package com.pelnolix.callphonevideoshow.tools.download;

import android.content.Context;
import android.provider.MediaStore;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.io.File;

/**
 * 删除视频的下载备份文件，并从媒体库中移除
 */
public class VideoFileDeleter {

	private final Context context;

	public VideoFileDeleter(Context context) {
		this.context = context;
	}

	public void delete(String videoPath) {
		String name = FileUtil.getFileName(videoPath);
		String[] paths = { AppPaths.callShowResBakDir + name, AppPaths.callShowResDir + name,
				AppPaths.diyCallShowResDir + name };
		for (String path : paths) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			try {
				context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Video.Media.DATA + "=?", new String[] { path });
			} catch (SecurityException e) {
				// 媒体库中没有这条记录，或没有删除的权限（Android 10起）
				e.printStackTrace();
			}
		}
	}
}
