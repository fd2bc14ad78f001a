/*
 * Shows videos in a pull-to-refresh grid and opens a tapped video in the effect player.
 * onCreateView inflates the layout, wires the grid and its refresh listener, and attaches a
 * VideoAdapter that reads the inherited videos list. Load results refresh the adapter, end the
 * refresh spinner and show or hide the empty label. columnCount, thumbHeight, fullWidth and
 * refreshMode must be set before the view is created, because bindViews and the adapter read them
 * then.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.report.AdManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

public class GridVideoFragment extends VideoListFragment
{
	/**
	 * Grid column count; 0 or less keeps the layout's own value.
	 */
	protected int columnCount;
	public VideoAdapter adapter;
	public PullToRefreshGridView gridView;
	/**
	 * Source value sent to the player. When it is 0, openVideo derives it from the tapped video's
	 * type. openVideo and onPause set it back to 0, so a preset value lasts only until the next
	 * open.
	 */
	public int fromPlace;
	/**
	 * When true, a tap without a bound phone number shows the bind dialog, and the flag also goes
	 * to the player.
	 */
	public boolean requirePhone;
	private TextView emptyView;
	/**
	 * Thumbnail height in pixels read by VideoAdapter; 0 keeps the layout height.
	 */
	int thumbHeight;
	public boolean fullWidth=false;
	public GridVideoFragment(){
		super();
		requirePhone=false;
	}

	@SuppressLint("NewApi")
	public void scrollToTop()
	{
		if (gridView!=null)
		{
			gridView.getRefreshableView().smoothScrollToPosition(1);
		}
	}
	protected View createItemView(LayoutInflater inflater, ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_grid_video, container,false);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view=createItemView(inflater,container);
		bindViews(view);
		adapter=new VideoAdapter(this);
		gridView.setAdapter(adapter);
		// Notifies the adapter again 2 seconds later, posted to the thread that creates the view.
		new Handler().postDelayed(new NotifyAdapterRunnable(this),2000L);
		return view;
	}
	
	protected void bindViews(View view){
		gridView=(PullToRefreshGridView)view.findViewById(R.id.grid_view);
		// A transparent selector removes the default press highlight on items.
		gridView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		if (fullWidth){
			LinearLayout listLayout=(LinearLayout)view.findViewById(R.id.list_linear);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 0);
			listLayout.setLayoutParams(params);
		}
		emptyView=(TextView)view.findViewById(R.id.empty);
		if (columnCount>0){
			gridView.getRefreshableView().setNumColumns(columnCount);
		}
		
		gridView.setOnRefreshListener(new PullRefreshListener(this));
		// A null mode keeps the grid's default; the recommend page passes DISABLED.
		if (refreshMode!=null){
			gridView.setMode(refreshMode);
		}
	}
	public void setLoadParams(Mode mode, int place, int columns, int thumbHeight, String keyword){
		super.setLoadParams(mode, place, keyword);
		columnCount=columns;	
		this.thumbHeight=thumbHeight;
	}

	@Override
	public void onLoadResult(boolean success, int place)
	{
		super.onLoadResult(success, place);
		if (success)
		{
			if(adapter!=null && gridView!=null){
				adapter.notifyDataSetChanged();
				gridView.onRefreshComplete();
				// A second notify follows one second after each successful load.
				new Handler().postDelayed(new NotifyAdapterRunnable(this),1000L);
			}
		}
		// The empty label is shown whenever the list is empty, even after a failed load.
		if (videos.isEmpty()&&emptyView!=null){
			emptyView.setText("");
			emptyView.setVisibility(View.VISIBLE);
		}else if (emptyView!=null){
			emptyView.setVisibility(View.GONE);
		}
	}
	
	protected void openVideo(int position){
		
		String fileExtension = FileUtil.getExtension(videos.get(position).videoPath);
		// A path with the html extension makes an AdManager call and opens AdverTiseMent with the
		// path as its url, instead of the player.
		if (fileExtension.equals("html")) {
			AdManager.sendTypeTwo("3");
			Intent intent = new Intent(context, AdverTiseMent.class);
			intent.putExtra("url", videos.get(position).videoPath);
			intent.putExtra("title", "");					    	
			startActivity(intent);
		}else{	
			if (fromPlace==0){
				// Type 0 gives 1, 1 gives 3, 2 gives 2, 3 gives 4 and 6 gives 5; any other type
				// leaves 0.
				switch (videos.get(position).videoTypeMain)
				{
				case 0:{
					fromPlace=1;
					break;
				}
				case 1:{
					fromPlace=3;
					break;
				}
				case 2:{
					fromPlace=2;
					break;
				}
				case 3:{
					fromPlace=4;
					break;
				}
				case 6:{
					fromPlace=5;
					break;
				}
				}
			}
			Intent intent = new Intent(context,VideoEffectShowActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			intent.putExtra("fromXiudouqu", this.requirePhone);
			intent.putExtra("fromPlace", this.fromPlace);
			// The video itself reaches the player through AppState.currentVideo, not through the
			// intent.
			AppState.getInstance().currentVideo=videos.get(position);
			
			// When this grid sits inside the player, that player is finished so the new one
			// replaces it.
			if (context instanceof VideoEffectShowActivity) {
				((Activity)context).finish();
			}
			
			context.startActivity(intent);
			fromPlace=0;
		}
	
	}

	@Override
	public void onRefreshFinished(boolean success)
	{
		super.onRefreshFinished(success);
		// a reply can arrive before this page's view is created (tab pages not yet shown)
		if (gridView != null) gridView.onRefreshComplete();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// A page left and shown again derives the source from the video type.
		fromPlace=0;
	}
}
