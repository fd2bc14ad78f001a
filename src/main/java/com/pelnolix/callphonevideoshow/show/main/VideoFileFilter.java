package com.pelnolix.callphonevideoshow.show.main;

import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Used for its side effects: matching videos are added to the list, and directories are scanned
 * recursively.
 */
class VideoFileFilter implements FileFilter {
	final Local activity;
	private final List videos;

	VideoFileFilter(Local activity, List videos) {
		this.activity = activity;
		this.videos = videos;
	}

	@Override
	public boolean accept(File pathname) {
		String name = pathname.getName();
		// The suffix starts at the last dot, so "clip.final.mp4" yields ".mp4". Directories are
		// scanned whatever their name.
		int i = name.lastIndexOf('.');
		if (i != -1 && !pathname.isDirectory()) {
			String suffix = name.substring(i);
			if (suffix.equalsIgnoreCase(".mp4") || suffix.equalsIgnoreCase(".3gp")
					|| suffix.equalsIgnoreCase(".wmv")
					|| suffix.equalsIgnoreCase(".ts")
					|| suffix.equalsIgnoreCase(".rmvb")
					|| suffix.equalsIgnoreCase(".m4v")
					|| suffix.equalsIgnoreCase(".avi")
					|| suffix.equalsIgnoreCase(".3gpp")
					|| suffix.equalsIgnoreCase(".mkv")
					|| suffix.equalsIgnoreCase(".flv")) {
				try {
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.imgPath = pathname.getAbsolutePath();
					videoInfo.title = pathname.getName();
					videos.add(videoInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			} else {
				return false;
			}
		} else {
			// Recursion happens inside accept via scanFiles. Directories are never reported as
			// accepted.
			if (pathname.isDirectory()) {
				activity.scanFiles(videos, pathname);
			}
			return false;
		}

	}
}
