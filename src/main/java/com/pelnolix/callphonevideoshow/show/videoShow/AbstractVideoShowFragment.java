/*
 * Base grid fragment that lays out videos in a pull-to-refresh grid and counts them page by page,
 * so that an odd-sized first page gets one padding cell. onCreateView inflates the layout, wires
 * the grid with item-click and pull-up listeners, then attaches a VideoGridAdapter whose size
 * comes from totalItemCount. Results for other categories are appended to pageCounts in
 * onLoadResult. Clicks go to the subclass's onItemClicked, which can shift positions past the
 * padding cell before starting the video screen.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频显示片段
 */
@SuppressLint("UseSparseArrays")
public abstract class AbstractVideoShowFragment extends VideoListFragment {
	protected PullToRefreshGridView gridView;
	protected VideoGridAdapter adapter;
	
	/**
	 * Read by GridRefreshListener: while true, a pull-up loads category 7 instead of this
	 * fragment's own category.
	 */
	protected boolean needReload;
	/** 每页视频计数 */
	protected List<Integer> pageCounts = new ArrayList<Integer>();
	/** 数据源类型 */
	protected int sourceType = -1;
	
	public boolean emptyFlag = false;
	public boolean loading = false;
	
	protected abstract void onLoadData(int what, String customParam);
	/** 点击视频项 */
	protected abstract void onItemClicked(int position);
	
	/**
	 * Sums the page counts and adds one cell only to an odd first page; e.g. pageCounts [3, 5]
	 * gives 3 + 1 + 5 = 9 grid cells.
	 */
	protected int totalItemCount() {
		int itemCount = 0;
		for (int k = 0; k < pageCounts.size(); k++) {
			// 只有第一页(本地视频)补空项，VideoGridAdapter只处理这一个空项
			if (pageCounts.get(k) % 2 == 0 || k > 0) {
				itemCount += pageCounts.get(k);
			} else {
				itemCount += pageCounts.get(k) + 1;
			}
		}
		return itemCount;
	}
	
	/** 其他列表(推荐视频)的结果按页计数，显示在本页视频下方 */
	@Override
	public void onLoadResult(boolean success, int place) {
		super.onLoadResult(success, place);
		int counted = 0;
		// Videos already assigned to pages. Only results for a place other than this fragment's
		// category become a new page, and only when they grew the list; e.g. 4 counted and 10 in
		// videos appends a page of 6.
		for (int count : pageCounts) counted += count;
		if (place != category && videos.size() > counted) pageCounts.add(videos.size() - counted);
	}
	
	/** 加载结束（成功或失败）时收起上拉刷新 */
	@Override
	public void onRefreshFinished(boolean success) {
		super.onRefreshFinished(success);
		if (gridView != null) gridView.onRefreshComplete();
	}
	
	public void scrollToTop() {
		gridView.getRefreshableView().smoothScrollToPosition(1);
	}
	
	@Override
	public boolean isFirstPage() {
		// Requires at least one recorded page, since get(0) on an empty list throws. Any video on
		// the first page makes this false; otherwise the parent decides.
		if (pageCounts.get(0) > 0) {
			return false;
		}
		return super.isFirstPage();
	}
	
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_show_video_grid, container, false);
	}

	/**
	 * 引用片段视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
		View view = inflateLayout(inflater, vg);
		bindViews(view);
		adapter = new VideoGridAdapter(this);
		gridView.setAdapter(adapter);
		return view;
	}
	
	/**
	 * With an odd first page of 3, cell 3 is padding, so grid position 4 opens video 3; positions
	 * up to pageStart pass through unchanged.
	 */
	protected void openAdjustedItem(int pageStart, int position) {
		// 添加空项后要处理点击事件传递的position偏移
		if (pageStart % 2 != 0 && position > pageStart) {
			// 去掉空项
			startVideoActivity(position - 1);
		} else {
			startVideoActivity(position);
		}
	}

	protected void bindViews(View view) {
		gridView = (PullToRefreshGridView) view.findViewById(R.id.GridView_show_video);
		gridView.setOnItemClickListener(new VideoGridItemClickListener(this));
		gridView.setOnRefreshListener(new GridRefreshListener(this));
	}
	
	public void bindItemImage(boolean canBind, int position, ImageView imageView, RoundProgressBar progressBar, Map<Integer, RoundProgressBar> progressBars) {
		AppState.getInstance().imageLoader.displayImage(videos.get(position).imgPath, imageView, AppState.getInstance().displayOptions, null);
	}
	
	/**
	 * The chosen video is handed over through AppState rather than the intent. If the host is
	 * already a VideoEffectShowActivity, it is finished so the new one replaces it.
	 */
	protected void startVideoActivity(int position) {
		Intent intent = new Intent(context, VideoEffectShowActivity.class);
		// NEW_TASK allows the launch when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppState.getInstance().currentVideo = videos.get(position);
		if (context instanceof VideoEffectShowActivity) ((Activity) context).finish();
		context.startActivity(intent);
	}
}
