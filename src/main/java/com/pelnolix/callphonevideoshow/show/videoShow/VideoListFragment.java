/*
 * Base fragment that loads pages of videos for a numbered place and keeps the paging cursor.
 * newFragment picks and presets the subclass for a place. setup and setLoadParams store the place,
 * keyword and refresh mode, then call loadPage at once. loadPage may first fill videos from the
 * local store, then sends a network request with the place and lastId. When a result comes back
 * through onLoadResult, handleResult may save the first page to the store and moves lastId to the
 * last video's id.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.tools.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment
{
	/**
	 * Set in onCreate from getActivity; it stays null before then, although setup can already
	 * start loading.
	 */
	public Context context;
	/**
	 * The place this fragment loads; loadPage prefills from the store only when called with this
	 * same value.
	 */
	protected int category;
	protected String keyword;
	/**
	 * Id of the last loaded video, sent as the paging cursor; 0 means the first page.
	 */
	protected int lastId;
	protected PullToRefreshBase.Mode refreshMode;
	/**
	 * Set true by loadPage only for place 0; onLoadResult passes it to handleResult as
	 * saveToCache.
	 */
	public boolean marvellous;
	/**
	 * loadPage can replace this list with the store's result rather than fill it.
	 */
	public List<VideoInfo> videos = new ArrayList<VideoInfo>();
	public static final String[] PLACEHOLDERS={"", "", "", "",
			"", "", "", "", "",
			"", "", "", "", "",
			""};

	public static VideoListFragment newFragment(int place)
	{
		return newFragment(place, null);
	}

	public static VideoListFragment newFragment(int place, String keyword)
	{
		VideoListFragment fragment = null;
		// Most places call setup, which starts loading at once. Place 6 gets two columns through
		// setLoadParams. Places 8, 13 and 14 load through onLoadData. Places 10 and 20 return with
		// no load call. Any unlisted place, e.g. 15, returns null.
		switch (place)
		{
		case 17: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 5;
			break;
		}
		case 0: {
			fragment = new HomeFragment();
			fragment.setup(place, keyword);
			break;
		}
		case 1: {
			fragment = new VideoTabsFragment();
			fragment.setup(place, keyword);
			break;
		}
		case 2: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 1;
			break;
		}
		case 3: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 2;
			break;
		}
		case 4: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 3;
			break;
		}
		case 5: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 4;
			break;
		}
		case 6: {
			fragment = new GridVideoFragment();
			((GridVideoFragment) fragment).setLoadParams(null, place, 2, 0, keyword);
			break;
		}
		case 7: {
			fragment = new CardVideoListFragment();
			fragment.setup(place, keyword);
			break;
		}
		case 9: {
			fragment = new CardVideoListFragment();
			fragment.setup(place, keyword);
			break;
		}
		case 10: {
			fragment = new CardVideoListFragment();
			break;
		}
		case 11: {
			fragment=new GridVideoFragment();
			((GridVideoFragment)fragment).fullWidth=true;
			fragment.setup(place,keyword);
			break;
		}
		case 13:
		{
			fragment=new LocalVideoListFragment();
			((LocalVideoListFragment)fragment).onLoadData(place,keyword);
			break;
		}
		case 19:
		{
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment)fragment).requirePhone=true;
			((GridVideoFragment)fragment).fromPlace=4;
			break;
		}
		case 20:
		{
			fragment=new FallbackVideoFragment();
			break;
		}
		case 8:
		{
			fragment= new DraftVideoFragment();
			((DraftVideoFragment)fragment).onLoadData(place, keyword);
			break;
		}
		case 18: {
			fragment = new GridVideoFragment();
			fragment.setup(place, keyword);
			((GridVideoFragment) fragment).fromPlace = 0;
			break;
		}
		case 12: {
			fragment=new RecommendVideoFragment();
			((RecommendVideoFragment)fragment).setLoadParams(Mode.DISABLED, place, 2, DisplayUtil.dpToPx(MainActivity.instance, 80.0F), keyword);
			break;
		}
		case 14: {
			fragment=new LocalVideoFragment();
			((LocalVideoFragment)fragment).onLoadData(place,keyword);
			break;
		}
		}
		return fragment;
	}

	public void onDataReset(){}

	/** 页面重新显示时调用，子类按需重写 */
	public void onPageResume(){}
	
	public boolean isFirstPage()
	{
		return lastId==0;
	}
	
	protected void loadPage(int place){
		marvellous=false;
		String whichPage="";
		int orderBy=-1;
		boolean sw=false;
		boolean freeCost=false;
		boolean formSdcard=false;
		// Place 0 sets marvellous; 1, 7 and 18 set sw for ranking. 2 to 6 and 17 set orderBy 0 to
		// 4 and 6. 19 sets freeCost. 8, 9 and 13 read from the sdcard. Unlisted places keep the
		// defaults.
		switch (place)
		{
		case 0:
		{
			marvellous=true;
			whichPage="marvellous";
			break;
		}
		case 7:
		case 1:
		{
			sw=true;
			whichPage="ranking";
			break;
		}
		case 2:
		{
			orderBy=0;
			whichPage="comic";
			break;
		}
		case 3:
		{
			orderBy=1;
			whichPage="music";
			break;
		}
		case 4:
		{
			orderBy=2;
			whichPage="movies";
			break;
		}
		case 5:
		{
			orderBy=3;
			whichPage="other";
			break;
		}
		case 6:
		{
			orderBy=4;
			whichPage="users";
			break;
		}
		case 17:
		{
			orderBy=6;
			whichPage="ringPics";
			break;
		}
		case 19:{
			whichPage="noFree";
			freeCost = true;
			
			break;
		}
		case 13:
		case 9:
		case 8:{
			formSdcard=true;
			break;
		}
		case 14:
		{
			whichPage="";
			break;
		}
		case 11:
		{
			formSdcard=false;				
			whichPage="search";					
			break;
		}
		case 18: {
			sw = true;
			whichPage = "ranking";
			break;
		}
		case 12:
		{
			sw=false;				
			whichPage="recommend";					
			break;
		}
		}
		// Only the first page of the fragment's own place is prefilled, replacing videos before
		// any network reply.
		if (!formSdcard&&lastId==0&&place==category)
		{
			videos=AppState.getInstance().videoStore.queryVideos(marvellous, -1, orderBy,sw,freeCost);		
		}
		// Every place not read from the sdcard sends a request, including 14 and unlisted places;
		// sdcard places send nothing here.
		if (!formSdcard)
		{
			NetworkManager.request(this, 7, "http://203.0.113.10/api/getVideoInfo.php",
					NetworkManager.buildParams(orderBy, -2, marvellous, sw, freeCost, whichPage, lastId, keyword),
					whichPage, String.valueOf(lastId), place);
		}
	}

	public void setup(int place,String keyword)
	{
		setLoadParams(null, place, keyword);
	}

	public void setLoadParams(Mode mode, int place, String keyword)
	{
		// category is set before loadPage, so the place==category check passes on this first load.
		category = place;
		this.keyword = keyword;
		refreshMode = mode;
		loadPage(place);
	}

	public void onRefreshFinished(boolean success){
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	public void onLoadResult(boolean success,int place)
	{		
		handleResult(success, marvellous, place);
	}

	public void handleResult(boolean success, boolean saveToCache, int place){
		// the first page of the remaining categories is kept in the local store
		if (success && place != 11 && place != 12 && place != 8 && place != 7 && place != 14 && place != 19
				&& lastId == 0 && !videos.isEmpty())
		{
			// Stored entries of the first video's videoTypeMain are deleted first, so the saved
			// page replaces the earlier one instead of adding to it.
			AppState.getInstance().videoStore.deleteVideos(saveToCache, videos.get(0).videoTypeMain,-1);
			AppState.getInstance().videoStore.saveVideos(saveToCache, false, videos);
		}
		// This also runs after a failed load. A non-empty list moves lastId to the last video's
		// id, e.g. ids 40 down to 31 leave 31. An empty list leaves lastId unchanged.
		int countOfItems = videos.size();
		if (countOfItems > 0)
		{
			lastId = videos.get(countOfItems - 1).id;
		}
	}
	
}
