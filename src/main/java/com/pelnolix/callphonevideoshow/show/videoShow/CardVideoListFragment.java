/*
 * Card-picking list of videos whose taps do one of three things, chosen by displayMode: open the
 * video screen, queue a download and apply the video, or send a card change to the server.
 * onCreateView builds a grid with CardVideoAdapter and CardItemClickListener and returns the grid
 * as the fragment view. Data changes reach the grid through onDataReset, and a pull to refresh
 * reloads the current category. selectedIndex is written both by the adapter while binding and by
 * downloadOrSet when a download starts at once.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.object.VideoRepository;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.tools.DownloadHelper;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.MyGridView;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CardVideoListFragment extends VideoListFragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	public static String listItemIndexKey = "showVideoListItemIndex";
	public static String selectedVideoIdKey = "showVideoVistSelectVideoId";
	private static final CharSequence settingText = "设置中";
	private static final CharSequence waitingText = "等待设置";

	/**
	 * -1 until a position is chosen.
	 */
	public int selectedIndex = -1;
	/**
	 * Chooses the tap action: 2 means download or set, 3 means set as card, and any other value,
	 * including the default -1, opens the video screen.
	 */
	public int displayMode = -1;

	protected MyGridView gridView;
	public VideoRepository videoRepository = new VideoRepository(false);

	public CardVideoAdapter adapter;

	private FragmentManager fragmentManager;

	/**
	 * Unlike the grid base class, this never finishes the current activity. The chosen video
	 * travels through AppState, not the intent.
	 */
	void startVideoActivity(int position) {
		Intent i = new Intent(this.context, VideoEffectShowActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppState.getInstance().currentVideo = this.videos.get(position);
		this.context.startActivity(i);
	}

	@Override
	public void onDataReset() {
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_show_videos, container,
				false);

		this.gridView = ((MyGridView) view
				.findViewById(R.id.GridView_show_video));
		// The host context must be a FragmentActivity for this cast.
		this.fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();

		this.adapter = new CardVideoAdapter(this);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(new CardItemClickListener(this));

		return this.gridView;
	}

	/**
	 * Acts only when the video has no download index (-1). If its file is in neither call-show
	 * folder, the video is queued for download and the cell shows its status; if the file is
	 * found, the video is applied at once. A video that already has an index is left alone.
	 */
	public void downloadOrSet(int position, View view) {
		VideoInfo selectedVideo = this.videos.get(position);

		int downloadIndex = AppState.getInstance().findDownloadIndex(
				selectedVideo.id);

		if (downloadIndex == -1) {
			String filePath = FileUtil.findFile(
					FileUtil.getFileName(selectedVideo.videoPath),
					AppPaths.callShowResDir,
					AppPaths.diyCallShowResDir);

			if (filePath == null) {
				// The lookups below need a cell that holds the status text and progress bar, so
				// the adapter's cached cell stands in for a missing view.
				if (view == null)
					view = this.adapter.getCachedView();

				TextView statusText = (TextView) view
						.findViewById(R.id.TextView_show_item_video_downloadingText);
				DownloadHelper downloadHelper = DownloadHelper.getInstance();

				// An empty queue means this download starts right away: the cell's progress bar is
				// shown and handed to DownloadHelper, and the setting text is displayed. Otherwise
				// the cell only reads as waiting.
				if (AppState.getInstance().downloadQueue.isEmpty()) {
					this.selectedIndex = position;
					ProgressBar progressBar = (ProgressBar) view
							.findViewById(R.id.ProgressBar_show_item_video_downloading);
					progressBar.setVisibility(View.VISIBLE);
					downloadHelper.setProgressViews(null, progressBar);
					statusText.setText(settingText);
				} else {
					statusText.setText(waitingText);
				}

				downloadHelper.addDownloads(selectedVideo.imgPath,
						selectedVideo.videoPath);
				downloadHelper.start();

				ToastUtils.show(this.context, "加入设置队列");
				// The video is added after the empty check above, so the first video finds the
				// queue empty; adding it earlier would mark every video as waiting.
				AppState.getInstance().downloadQueue.add(selectedVideo);

				// Analytics event carrying the video and user ids, with value 0.
				Map<String, String> map = new HashMap<String, String>();
				map.put("videoId", String.valueOf(selectedVideo.id));
				map.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
				MobclickAgent.onEventValue(this.context, "download", map, 0);
			} else {
				AppState.getInstance().setVideo(false, selectedVideo);
				ToastUtils.show(this.context, "设置成功");
			}
		}
	}

	/**
	 * Posts the user's phone number and the old and new default card video ids as a form body,
	 * then finishes the host activity right after issuing the request.
	 */
	@SuppressLint("NewApi")
	protected void setAsCard(int position) {
		NetworkManager.request(1, "http://203.0.113.10/app/updateUserInfo.php",
				"myPhoneNum=" + AppState.getInstance().userInfo.phoneNum
						+ "&updateType=" + "updateCard" + "&oldLinkmenInfo="
						+ "default,"
						+ AppState.getInstance().userInfo.defaultCardVideoId
						+ "&newLinkmenInfo=default,"
						+ this.videos.get(position).id);
		((Activity) this.context).finish();

		// Logging after finish still works, because finish only schedules the activity to close.
		Map<String, String> params = new HashMap<String, String>();
		params.put("videoId", String.valueOf(this.videos.get(position).id));
		params.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
		MobclickAgent.onEventValue(this.context, "setCard", params, 0);
	}

	@Override
	public void onPageResume() {
		super.onPageResume();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The last-updated label shows the current date and time in abbreviated form.
		String label = DateUtils.formatDateTime(
				this.context.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		loadPage(this.category);
	}
}
