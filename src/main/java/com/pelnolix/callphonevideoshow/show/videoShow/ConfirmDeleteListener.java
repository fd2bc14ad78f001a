/*
 * Positive-button handler of a delete confirmation for one local video. It removes the video and
 * cover files from disk, drops the entry from the shared video store and from the fragment's list,
 * refreshes the grid, then sets a default video. The position captured at construction indexes the
 * fragment's videos list, so every lookup by it must run before that entry is removed.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.DialogInterface;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.download.VideoFileDeleter;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final int position;
    final LocalItemLongClickListener owner;

    ConfirmDeleteListener(LocalItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The file name is searched in both resource directories; null means neither holds a copy,
        // so no delete is tried.
        String videoFilePath = FileUtil.findFile(FileUtil.getFileName(this.owner.fragment.videos.get(this.position).videoPath), AppPaths.callShowResDir, AppPaths.diyCallShowResDir);
        if (videoFilePath != null) {
            FileUtil.deleteFile(new File(videoFilePath));
        }
        String imageFilePath = FileUtil.findFile(FileUtil.getFileName(this.owner.fragment.videos.get(this.position).imgPath), AppPaths.appShowPicDir, AppPaths.diyAppShowPicDir);
        if (imageFilePath != null) {
            FileUtil.deleteFile(new File(imageFilePath));
        }
        new VideoFileDeleter(MainActivity.instance).delete(this.owner.fragment.videos.get(this.position).videoPath);
        AppState.getInstance().videoStore.remove(this.owner.fragment.videos.get(this.position).id);
        // Removal shifts later items down, e.g. deleting index 2 of 5 makes old index 3 the new
        // index 2, so this follows every get(position) above.
        this.owner.fragment.videos.remove(this.position);
        this.owner.fragment.pageCounts.set(0, this.owner.fragment.pageCounts.get(0) - 1);
        this.owner.fragment.adapter.notifyDataSetChanged();
        // The current video becomes a built-in default with id -1.
        VideoInfo defaultVideo = new VideoInfo();
        defaultVideo.id = -1;
        defaultVideo.imgPath = AppPaths.appShowPicDir + "defaultpic.png";
        defaultVideo.videoPath = AppPaths.callShowResDir + "defaultring.mp4";
        defaultVideo.title = "左耳";
        AppState.getInstance().setVideo(false, defaultVideo);
    }
}
