/*
 * Turns a tap on a local video into an upload: it saves a thumbnail, zips the video and thumbnail
 * into the draft folder, and on success hands the zip to VideoUploadTask, whose result reaches
 * Local through UploadCallback.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.VideoUploadTask;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final Local activity;

	LocalItemClickListener(Local activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		String imgPath = activity.videos.get(position).imgPath;

		// imgPath holds the video file's own path, as VideoFileFilter stores it, so the same
		// string serves as the video path.
		String videoPath = imgPath;

		String thumbPath = FileUtil.saveVideoThumbnail(AppPaths.draftAppShowPicDir, imgPath);

		String[] targets = new String[2];

		targets[0] = videoPath;
		targets[1] = thumbPath;

		String targetPath = AppPaths.draftDir + FileUtil.getFileName(videoPath) + ".zip";

		// zipFiles gets a limit of 20: result 0 starts the upload, 1 shows the toast asking for
		// files within 20M, and any other value shows the upload-failure toast.
		int result = FileUtil.zipFiles(targets, targetPath, 20);

		if (result == 0) {
			// Passes the upload address, zip path, video path, thumbnail path and file name.
			new VideoUploadTask(Local.activity, 1, new UploadCallback(this))
					.execute("http://203.0.113.10/app/upload.php", targetPath, videoPath, thumbPath,
							FileUtil.getFileName(videoPath));

		} else if (result == 1) {
			Toast.makeText(Local.activity, "文件请控制在20M内", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(Local.activity, "设置上传失败", Toast.LENGTH_SHORT).show();
		}

	}

}
