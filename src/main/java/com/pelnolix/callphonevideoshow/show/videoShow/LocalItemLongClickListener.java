/*
 * Long-press handler for the local video grid that deletes a downloaded video from disk and from
 * the video store. Presses outside the first page and on queued downloads are refused. The current
 * default card video gets a confirmation dialog instead, with its buttons handled by
 * ConfirmDeleteListener and DismissDialogListener. Every path returns true, so the press is
 * consumed.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;
import com.pelnolix.callphonevideoshow.tools.download.VideoFileDeleter;

import java.io.File;

/**
 * 视频长按事件
 */
class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final LocalVideoListFragment fragment;

	LocalItemLongClickListener(LocalVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, 
			int position, long id) {

		// The first page holds the local videos; e.g. with 5 of them, positions 5 and up (the
		// padding cell and later pages) are ignored.
		if (position > fragment.pageCounts.get(0) - 1) return true;
		
		// 阻止删除下载中的视频
		if (position < AppState.getInstance().downloadQueue.size()) {
			ToastUtils.show(fragment.getActivity(), "视频在下载队列中不可删除！");
			return true;
		}
		
		if (AppState.getInstance().defaultCardVideo.id == this.fragment.videos
				.get(position).id) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					fragment.getActivity());

			dialog.setMessage("确认删除吗？");
			dialog.setTitle("当前视频为默认铃声视频");
			dialog.setPositiveButton("确定", new ConfirmDeleteListener(this,
					position));
			dialog.setNegativeButton("取消", new DismissDialogListener(this));
			dialog.create().show();
		} else {
			// The video and its cover are each searched in two folders, and a file that is not
			// found is simply skipped.
			String videoFilePath = FileUtil.findFile(
					FileUtil.getFileName(this.fragment.videos.get(position).videoPath), 
					AppPaths.callShowResDir, 
					AppPaths.diyCallShowResDir);
			
			if (videoFilePath != null) {
				FileUtil.deleteFile(new File(videoFilePath));
			}
			String imageFilePath = FileUtil.findFile(FileUtil.getFileName(this.fragment.videos
					.get(position).imgPath), AppPaths.appShowPicDir, AppPaths.diyAppShowPicDir);
			if (imageFilePath != null) {
				FileUtil.deleteFile(new File(imageFilePath));
			}
			new VideoFileDeleter(MainActivity.instance)
					.delete(this.fragment.videos.get(position).videoPath);
			AppState.getInstance().videoStore
					.remove(this.fragment.videos.get(position).id);

			// The first page count drops by one along with the list, so totalItemCount and the
			// padding rule stay in step; e.g. going from 5 to 4 removes the padding cell.
			this.fragment.videos.remove(position);

			this.fragment
					.pageCounts.set(0, this.fragment.pageCounts.get(0) - 1);
			this.fragment.adapter.notifyDataSetChanged();
		}
		return true;
	}
}
