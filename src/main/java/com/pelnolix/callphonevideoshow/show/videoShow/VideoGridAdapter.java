/*
 * Grid adapter whose count is the fragment's totalItemCount and whose image binding is delegated
 * to the fragment's bindItemImage. When the first page holds an odd number of videos, the cell
 * right after it is a hidden padding cell, and later cells map to video index position - 1.
 * progressBars maps video ids to the round bars that subclasses register while binding.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 缩略图组件
 */
public class VideoGridAdapter extends BaseAdapter {

	final AbstractVideoShowFragment fragment;
	
	Map<Integer, RoundProgressBar> progressBars = new HashMap<Integer, RoundProgressBar>();
	
	public VideoGridAdapter(AbstractVideoShowFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	public RoundProgressBar getProgressBar(int videoId) {
		return progressBars.get(videoId);
	}

	@Override
	public int getCount() {
		return fragment.totalItemCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// 属性初始化
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.sub_item_show_video_grid, parent, false);
			holder = new GridViewHolder(this);
			assert convertView != null;
			holder.cover = (ImageView) convertView.findViewById(R.id.ImageView_show_item_video_cover);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.ImageView_show_item_check);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.ProgressBar_updateProgress);
			holder.badge = (ImageView) convertView.findViewById(R.id.ImageView_show_new);
			holder.progressBar.drawBackground = false;
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
        // 绑定视频
        final int totalSize = fragment.pageCounts.get(0);
        // Even first page: positions map one to one; canBind is true for first-page cells and
        // false for the rest.
        if (totalSize % 2 == 0) {
        	convertView.setVisibility(View.VISIBLE);
            // 绑定 -> 真实显示
        	if (position >= totalSize) {
	        	fragment.bindItemImage(false, position, holder.cover, holder.progressBar, progressBars);
	        } else if (position < totalSize) {
	        	fragment.bindItemImage(true, position, holder.cover, holder.progressBar, progressBars);
	        }
        } else {
        	// Odd first page, e.g. 3: cells 0 to 2 bind videos 0 to 2, cell 3 is the hidden
        	// padding cell and stays unbound, and cell 4 binds video 3.
        	if (position == totalSize) {
            	convertView.setVisibility(View.GONE);
            } else if (position == totalSize + 1) {
            	convertView.setVisibility(View.VISIBLE);
            } else if (position == totalSize + 2) {
            	convertView.setVisibility(View.VISIBLE);
            } else {
            	convertView.setVisibility(View.VISIBLE);
            }
        	// 绑定 -> 真实显示
        	if (position > totalSize) {
	        	fragment.bindItemImage(false, position - 1, holder.cover, holder.progressBar, progressBars);
	        } else if (position < totalSize && position <= fragment.videos.size()) {
	        	fragment.bindItemImage(true , position, holder.cover, holder.progressBar, progressBars);
	        }
        }
        // 绑定下载队列信息
        if (position < AppState.getInstance().downloadQueue.size() && position < 2) {
        	holder.container.setVisibility(View.VISIBLE);
			holder.badge.setVisibility(View.GONE);
        } else {
        	holder.container.setVisibility(View.GONE);
        }
        return convertView;
	}
}
