/*
 * Grid of locally held videos: queued downloads first, then stored videos, all counted as the
 * first page. onLoadData fills the list, installs a download handler and registers a receiver for
 * the download-finished broadcast. removeVideoById and deleteVideo take videos out of the queue
 * and rebuild the list. A tap either passes the video to CommonVideoActivityHasRecommend and
 * closes two screens, or opens it. A long press deletes the video through
 * LocalItemLongClickListener.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
import com.pelnolix.callphonevideoshow.show.main.LocalAndDiy;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.download.VideoDownloadManager;

import java.util.List;
import java.util.Map;

/**
 * 本地视频
 */
public class LocalVideoListFragment extends AbstractVideoShowFragment {
	
	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		gridView.getRefreshableView().setOnItemLongClickListener(new LocalItemLongClickListener(this));
	}
	
	@Override
	public void onLoadResult(boolean success, int place) {
		super.onLoadResult(success, place);
        // 加载结果
        switch (place) {
        case 13:
        	needReload = true;
        	break;
        default:
        	if (success && adapter != null && gridView != null) {
        		adapter.notifyDataSetChanged();
		        gridView.onRefreshComplete();
        	}
        	break;
        }
    }
	
	@Override
	public void bindItemImage(boolean canBind, int position, ImageView imageView, RoundProgressBar progressBar,
			Map<Integer, RoundProgressBar> progressBars) {
		super.bindItemImage(canBind, position, imageView, progressBar, progressBars);
		
		VideoInfo dto = videos.get(position);
		// Progress comes from the video object, so a recycled cell shows the correct value.
		progressBar.setProgress(dto.progressValue);
		
		// 下载监听
		if (VideoDownloadManager.getInstance().isDownloading(dto.id) && progressBars.get(dto.id) == null) {
			// Only the first bar seen for a running download is registered under its id. The map
			// belongs to the adapter and is read back through getProgressBar.
			progressBars.put(dto.id, progressBar);
			dto.pause = false;
		}
		// The cover's click and long-click listeners are replaced on every bind.
		imageView.setOnClickListener(new DownloadClickListener(this, dto, progressBars, progressBar));
		imageView.setOnLongClickListener(new NoOpLongClickListener(this));
	}
	
	/** 响应点击视频 */
	@Override
	protected void onItemClicked(int position) {
		// A sourceType of 1 hands the video over and finishes both the host activity and
		// LinkmensRingActivity.instance, which must be non-null here. Any other value opens the
		// item with the padding adjustment.
		if (sourceType == 1) { 
			CommonVideoActivityHasRecommend.setSelectedVideo(videos.get(position));
			getActivity().finish();
			LinkmensRingActivity.instance.finish();
		} else {
			openAdjustedItem(pageCounts.get(0), position);
		}
	}

	@Override
	public void onLoadData(int what, String customParam) {
		super.setup(what, customParam);

		// customParam must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException; null keeps sourceType at -1.
		if (customParam != null) {
			sourceType = Integer.valueOf(customParam);
		}
		// Queue entries go first, so their positions match the download-queue checks in the
		// adapter and the long-press handler.
		videos.clear();
		videos.addAll(AppState.getInstance().downloadQueue);
		videos.addAll(AppState.getInstance().videoStore.getVideos());
		needReload = true;
		// Each call appends a new page entry; only the first call sets the first page that the
		// adapter and click handlers read.
		pageCounts.add(videos.size());

		if (videos.isEmpty() && LocalAndDiy.activity != null) {
			emptyFlag = true;
		}
		VideoDownloadManager.getInstance().setHandler(new DownloadHandler(this));
		// 应用内的广播，Android 13起接收者须声明不导出
		IntentFilter filter = new IntentFilter("com.zc.video.downFinish");
		if (Build.VERSION.SDK_INT >= 33) {
			MainActivity.instance.registerReceiver(new DownloadFinishReceiver(this), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			MainActivity.instance.registerReceiver(new DownloadFinishReceiver(this), filter);
		}
	}
	
	/**
	 * Takes every entry with this id out of the download queue, hides the overlay of the grid
	 * child at that index and applies the video with setVideo(true, ...). Returns the last match,
	 * or null. When the queue ends up empty, the first child's overlay is hidden too.
	 */
	public VideoInfo removeVideoById(int id) {
		VideoInfo info = null;
		List<VideoInfo> downloadQueue = AppState.getInstance().downloadQueue;
		for (int i = 0; i < downloadQueue.size(); i++) {
			if (downloadQueue.get(i).id == id) {
				info = AppState.getInstance().downloadQueue.remove(i);
				// 视频页设置时本页没有界面
				if (gridView != null)
				gridView.getRefreshableView().getChildAt(i).findViewById(R.id.container).setVisibility(View.GONE);
				AppState.getInstance().setVideo(true, info);
			}
		}
		if (downloadQueue.size() == 0 && gridView != null) {
			gridView.getRefreshableView().getChildAt(0).findViewById(R.id.container).setVisibility(View.GONE);
		}
		return info;
	}
	
	/** 删除视频 */
	public void deleteVideo(int id) {
		// A removed queue entry gets its file copied from the backup folder into the call-show
		// folder and is applied again with setVideo(false, ...). The list is then rebuilt as in
		// onLoadData; lastId takes the last video's id, and an empty list leaves lastId unchanged.
		VideoInfo video = removeVideoById(id);
		if (video != null) {
			String fileName = FileUtil.getFileName(video.videoPath);
			FileUtil.copyFile(AppPaths.callShowResBakDir + fileName, 
					AppPaths.callShowResDir);
			AppState.getInstance().setVideo(false, video);
		}
		videos.clear();
		videos.addAll(AppState.getInstance().downloadQueue);
		videos.addAll(AppState.getInstance().videoStore.getVideos());
		int count = videos.size();
		if (count > 0) {
			lastId = videos.get(count - 1).id;
		}
		needReload = true;
		if (gridView != null) {
			gridView.onRefreshComplete();
			adapter.notifyDataSetChanged();
		}
	}
	
	/** 刷新一项 */
	public void refreshItem(int position) {
		// Rebinds a cell only if it is visible. The child index is position minus the first
		// visible position, e.g. position 12 with 8 first visible rebinds child 4; off-screen
		// positions give a null child and are skipped.
		GridView grid = gridView.getRefreshableView();
		View child = grid.getChildAt(position - grid.getFirstVisiblePosition());
		if (child != null) {
			adapter.getView(position, child, grid);
		}
	}
	
	@Override
	public void onPageResume() {
		super.onPageResume();
	}
}
