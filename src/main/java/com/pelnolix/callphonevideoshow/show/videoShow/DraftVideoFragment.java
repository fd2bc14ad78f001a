/*
 * Lists draft videos stored as files in the draft directory and opens them in the draft player.
 * onLoadData turns each file into a VideoInfo, runs the parent setup, then appends the list size
 * to pageCounts. bindItemImage and onItemClicked use pageCounts.get(0) as the boundary. Positions
 * below it get local thumbnails and the draft player. Later positions go to the parent's handling.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;
import com.pelnolix.callphonevideoshow.show.shotVideo.DraftVideoShowActivity;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DraftVideoFragment extends AbstractVideoShowFragment
{	
	public final int pageSize=10;
	public int fileCount;
	public int lastPageSize;
	/**
	 * Thumbnails keyed by list position, kept for the fragment's life, so a position keeps the
	 * first thumbnail built for it.
	 */
	private Map<Integer, Bitmap> thumbCache;
	public DraftVideoFragment(){
		thumbCache=new HashMap<Integer, Bitmap>();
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
			}
		}
	}

	@Override
	public void bindItemImage(boolean canBind, int position, ImageView imageView, RoundProgressBar progressBar, Map<Integer, RoundProgressBar> progressBars)
	{
		if(position<pageCounts.get(0)){
			// A frame is decoded from the file only once per position; a null result is stored as
			// null, so get returns null again and the next bind retries.
			if(thumbCache.get(position)==null){
				Bitmap bitmap=FileUtil.getVideoThumbnail(videos.get(position).videoPath, 60, 60, MediaStore.Images.Thumbnails.MICRO_KIND);
				thumbCache.put(position, bitmap);
			}
			imageView.setImageBitmap(thumbCache.get(position));
		}else{
			// Past the drafts, the parent binds the item, with no progress bar.
			super.bindItemImage(true, position, imageView, null, null);
		}
	}
	@Override
	protected void onItemClicked(int position)
	{
		int initialCount=pageCounts.get(0);
		if(position<initialCount){
			Intent intent = new Intent(context,DraftVideoShowActivity.class);
			intent.putExtra("from_diy", 1);
			intent.putExtra("videoPath", videos.get(position).videoPath);
    		context.startActivity(intent);
		}else{
			 // Positions at or past the draft count go to the parent together with that count.
			 openAdjustedItem(initialCount, position);
		}
	}

	
	@Override
	public void onLoadData(int category, String keyword)
	{
		// listFiles returns null when the directory is missing or unreadable, which leaves
		// fileCount at its previous value (0 on a new fragment).
		File[] files=new File(AppPaths.draftCallShowResDir).listFiles();
		if(files!=null){
			fileCount=files.length;
			for (int i=0;i<files.length;i++)
			{
				VideoInfo videoInfo=new VideoInfo();
				videoInfo.title=files[i].getName();
				videoInfo.videoPath=files[i].getAbsolutePath();
				videos.add(videoInfo);
			}
		}
		// At least 10 files give 10; fewer give the file count itself, e.g. 23 files give 10 and 7
		// files give 7.
		lastPageSize=fileCount>=pageSize?pageSize:fileCount%pageSize;
		super.setup(category, keyword);
		needReload=true;
	
		pageCounts.add(videos.size());
		// An empty draft folder is reported to the recommend screen when one exists.
		if (videos.isEmpty()&&CommonVideoActivityHasRecommend.instance!=null)
		{
			CommonVideoActivityHasRecommend.instance.onEmptyList();
		}
	}
	
}
