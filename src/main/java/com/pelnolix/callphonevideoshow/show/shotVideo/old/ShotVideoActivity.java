/*
 * Activity that shows a two-tab pager with a tab indicator. ShotVideoPagerAdapter supplies one
 * fragment per entry of TITLES, and the indicator is linked to the pager so that it can label and
 * switch the tabs.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

public class ShotVideoActivity extends FragmentActivity {
	static final String[] TITLES = new String[] {"拍铃", "DIY"};
	/**
	 * Starts at MainActivity.pageCount; the pager adds the tab position to it when it creates the
	 * video list fragment.
	 */
	public static final int baseFragmentId = MainActivity.pageCount + 0;

	/**
	 * Equals the number of tab titles, which is also the pager's page count.
	 */
	public static final int TAB_COUNT = TITLES.length;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_video);

		ShotVideoPagerAdapter adapter = new ShotVideoPagerAdapter(this, getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pagerTab);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicatorTab);
		indicator.setViewPager(pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shot_video, menu);
		return true;
	}

}
