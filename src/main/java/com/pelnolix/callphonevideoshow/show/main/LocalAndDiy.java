/*
 * Hosts a two-tab pager of video-list fragments plus buttons that open MyShow, MyCard,
 * DownloadActivity and the shooting screen. initViews creates three fragments from
 * VideoListFragment.newFragment codes 13, 14 (with the current user id) and 20, styles the tab
 * strip and builds the pager adapter. No pages are attached until setupPagesWithLocal or
 * setupPagesWithUpload runs. Both setup methods rebuild the shared fragments list, putting
 * localFragment first when myVideoFragment reports emptyFlag, and then attach the adapter to the
 * pager and the strip.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.videoShow.AbstractVideoShowFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.FallbackVideoFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.LocalVideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.MyCard;
import com.pelnolix.callphonevideoshow.show.videoShow.MyShow;
import com.pelnolix.callphonevideoshow.show.videoShow.OpenScreenClickListener;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.tools.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LocalAndDiy extends FragmentActivity {

	AbstractVideoShowFragment uploadFragment;
	FallbackVideoFragment localFragment;
	LocalVideoListFragment myVideoFragment;
	List<VideoListFragment> fragments;
	String[] titles = {"我的视频","我的上传"};
	
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	LocalAndDiyPagerAdapter pagerAdapter;
	
	public static Context activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.local_and_diy);
		
		activity = this;
		initViews();
		
		
	}
	
	private void initViews(){
		this.findViewById(R.id.finish).setOnClickListener(new FinishLocalAndDiyClickListener(this));
		this.findViewById(R.id.diy).setOnClickListener(new OpenShotClickListener(this));
		
		// The casts assume newFragment returns these subclasses for codes 13, 14 and 20; any other
		// mapping throws ClassCastException here.
		myVideoFragment = (LocalVideoListFragment)VideoListFragment.newFragment(13);
		// userInfo.id is read once at creation, so the upload tab stays bound to whichever user
		// was signed in when this screen opened.
		uploadFragment = (AbstractVideoShowFragment)VideoListFragment.newFragment(14,String.valueOf(AppState.getInstance().userInfo.id));		
		localFragment = (FallbackVideoFragment)VideoListFragment.newFragment(20);
		
		fragments = new ArrayList<VideoListFragment>();
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setScrollOffset(0);
		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorHeight(4);
		tabStrip.setIndicatorColor(getResources().getColor(R.color.tab_indicator));
		tabStrip.setTextColor(getResources().getColor(R.color.tab_text));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.tab_indicator));
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new LocalAndDiyPagerAdapter(this, getSupportFragmentManager());
		findViewById(R.id.my_show).setOnClickListener(new OpenScreenClickListener(this, new Intent(this, MyShow.class)));
		findViewById(R.id.my_card).setOnClickListener(new OpenScreenClickListener(this, new Intent(this, MyCard.class)));
		findViewById(R.id.download_list).setOnClickListener(new OpenScreenClickListener(this, new Intent(this, DownloadActivity.class)));
	}
	
	public void refreshFragment(int position){
		myVideoFragment.refreshItem(position);
	}
	
	/**
	 * The first page is the fallback fragment when myVideoFragment is empty and otherwise my
	 * videos. The second page is a new FallbackVideoFragment with marvellous set, created on every
	 * call. Setting the adapter again after clearing the list makes the pager rebuild from the new
	 * contents, and the strip must be re-bound so its tabs match the new page set.
	 */
	public void setupPagesWithLocal(){
		fragments.clear();
		if(myVideoFragment.emptyFlag == true){
			fragments.add(localFragment);
		}else{
			fragments.add(myVideoFragment);
		}
		FallbackVideoFragment fragment = new FallbackVideoFragment();
		fragment.marvellous = true;
		fragments.add(fragment);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}
	
	/**
	 * Makes the same first-page choice as setupPagesWithLocal, but the second page is the
	 * uploadFragment created in initViews and reused on every call.
	 */
	public void setupPagesWithUpload(){
		fragments.clear();
		if(myVideoFragment.emptyFlag == true){
			fragments.add(localFragment);
		}else{
			fragments.add(myVideoFragment);
		}
		fragments.add(uploadFragment);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
    @Override  
    public void onBackPressed() { 
    	super.onBackPressed();
        finish();  
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
