/*
 * Toggles the download of one VideoInfo from its list cell, with info.pause selecting the action.
 * When pause is set, it starts a download through VideoDownloadManager and registers the cell's
 * RoundProgressBar in the shared downloads map under the video id. When clear, it pauses that id's
 * download. The flag is flipped only after the manager call returns.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.download.VideoDownloadManager;

import java.io.File;
import java.util.Map;

class DownloadClickListener implements View.OnClickListener {
    private final VideoInfo info;
    final LocalVideoListFragment owner;
    private final RoundProgressBar progressBar;
    private final Map<Integer, RoundProgressBar> downloads;

    DownloadClickListener(LocalVideoListFragment fragment, VideoInfo info, Map<Integer, RoundProgressBar> downloads, RoundProgressBar progressBar) {
        this.owner = fragment;
        this.info = info;
        this.downloads = downloads;
        this.progressBar = progressBar;
    }

    public void onClick(View v) {
        Activity activity = this.owner.getActivity();
        if (this.info.pause) {
            // External storage must report the mounted state; otherwise a toast is shown and
            // nothing else changes.
            if (Environment.getExternalStorageState().equals("mounted")) {
                Environment.getExternalStoragePublicDirectory("Movies");
                String destFileName = FileUtil.getFileName(this.info.videoPath);
                String zcVideoSdDirPath = AppPaths.callShowResDir + destFileName;
                // Only start a download when the file is not already present
                if (!new File(zcVideoSdDirPath).exists()) {
                    // The download goes to the backup directory, while the presence check above
                    // looks in callShowResDir.
                    File saveFile = new File(AppPaths.callShowResBakDir);
                    activity.getExternalFilesDir("Movies");
                    Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
                    VideoDownloadManager.getInstance().startDownload(this.info, saveFile);
                    this.info.pause = false;
                    this.downloads.put(this.info.id, this.progressBar);
                }
                // If the file already exists, the click ends here with no toast and no state
                // change.
                return;
            }
            Toast.makeText(activity, "SDcard不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoDownloadManager.getInstance().pauseDownload(this.info.id);
        Toast.makeText(activity, "暂停下载...", Toast.LENGTH_SHORT).show();
        this.info.pause = true;
    }
}
