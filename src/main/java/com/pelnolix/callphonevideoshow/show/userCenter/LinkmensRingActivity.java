/*
 * Screen for choosing contacts. It loads all contacts, puts those with a video title into a grid
 * and the rest, sorted, into a list, and records ticked numbers in selectedNumbers, which this
 * package's adapters and listeners share. The confirm handler depends on mode from the launch
 * extras. Touch listeners on the list, grid and main layout share the downX, upX and tap fields
 * for swipe-back and double-tap-to-top. A select-finish receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.org.nsg.util.LinkmenComparator;
import com.pelnolix.callphonevideoshow.assembly.org.nsg.ui.adapter.CardListAdapter;
import com.pelnolix.callphonevideoshow.object.Linkmen;
import com.pelnolix.callphonevideoshow.show.videoShow.CardVideoListFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.MyScrollView;
import com.pelnolix.callphonevideoshow.tools.contacts.ContactLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkmensRingActivity extends Activity {

    /**
     * Static handle adapters and listeners use to reach this screen; it is null before onCreate
     * and after onDestroy.
     */
    public static LinkmensRingActivity instance = null;
    public static String SET_BY_TYPE_KEY = "setByType";
    public static int MODE_SET_VIDEO = 0;
    public static int MODE_RECOMMEND = 1;
    private ImageView backButton;
    private ListView contactList;
    private CardListAdapter contactAdapter;
    private GridView videoGrid;
    private LinkmenGridAdapter videoAdapter;

    public TextView confirmView;
    public int mode;

    public LinkmenComparator comparator = new LinkmenComparator();
    /**
     * videoLinkmens and plainLinkmens are created once and handed to the adapters; refreshList
     * clears and refills these same objects so the adapters see the new data.
     */
    private List<Linkmen> videoLinkmens = new ArrayList<Linkmen>();
    private List<Linkmen> plainLinkmens = new ArrayList<Linkmen>();
    private List<Linkmen> allLinkmens;
    /**
     * Numbers of ticked contacts, shared by reference with CardListAdapter and the grid's checkbox
     * listener; a number is added on check and removed on uncheck.
     */
    public List<String> selectedNumbers = new ArrayList<String>();
    public TextView hintView;
    private SelectFinishReceiver selectFinishReceiver = new SelectFinishReceiver(this);

    // 滑动返回与双击回顶所用的触摸状态
    float downX;
    float upX;
    int tapCount;
    long secondTapTime;
    long firstTapTime;

    /**
     * Appends without clearing, so callers must empty both lists first or contacts appear twice. A
     * contact with a non-null videoTitle goes to the grid list, every other one to the plain list.
     */
    private void splitLinkmensByVideo() {
        for (int i = 0; i < allLinkmens.size(); i++) {
            if (allLinkmens.get(i).videoTitle != null) {
                videoLinkmens.add(allLinkmens.get(i));
            } else {
                plainLinkmens.add(allLinkmens.get(i));
            }
        }
    }

    /**
     * 重新读取联系人及其来电视频
     */
    public void refreshList() {
        // Reloads through instance, so this only works while the activity is alive. Only the plain
        // list is sorted; the grid keeps load order.
        allLinkmens = ContactLoader.loadAll(instance);
        videoLinkmens.clear();
        plainLinkmens.clear();
        splitLinkmensByVideo();
        Collections.sort(plainLinkmens, comparator);
        // Unlike onCreate, this also makes the grid visible again once contacts with videos
        // appear.
        videoGrid.setVisibility(videoLinkmens.isEmpty() ? View.GONE : View.VISIBLE);
        videoAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// instance is set before ContactLoader.loadAll, which receives it.
    	instance=this;
        setContentView(R.layout.linkmens_ring);
        Bundle extras=this.getIntent().getExtras();
        int selectedVideoId;
        // The launching intent must carry extras. A missing key reads as 0, which equals
        // MODE_SET_VIDEO.
        mode=extras.getInt(SET_BY_TYPE_KEY);
        selectedVideoId=extras.getInt(CardVideoListFragment.selectedVideoIdKey);
        confirmView=(TextView)this.findViewById(R.id.tv_confirmView);
        hintView=(TextView)this.findViewById(R.id.tv_hintView);
        allLinkmens = ContactLoader.loadAll(instance);
        backButton=(ImageView)this.findViewById(R.id.iv_linkmens_crown_ring_back);
        backButton.setOnClickListener(new CloseClickListener(this));
        
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +10.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(1000);
        animation.setInterpolator(AnimationUtils.loadInterpolator(instance, android.R.anim.accelerate_decelerate_interpolator));
        
        // Runs before the adapters are built, so they start with filled lists.
        splitLinkmensByVideo();
        //Video Lists
        videoGrid = (GridView) findViewById(R.id.gv_videos);
        videoAdapter = new LinkmenGridAdapter(this, videoLinkmens);
        videoGrid.setAdapter(videoAdapter);
        
        if(videoLinkmens.isEmpty()){
        	videoGrid.setVisibility(View.GONE);
        }
        
        //Friends Lists
        contactList = (ListView) findViewById(R.id.lv_bulk_set_ring_contacts_list);
        // A transparent selector, so list rows show no pressed highlight.
        contactList.setSelector(new ColorDrawable(0));

        Collections.sort(plainLinkmens, comparator);
        contactAdapter = new CardListAdapter(this, selectedNumbers, plainLinkmens, mode);

        contactList.setAdapter(contactAdapter);
        // MODE_SET_VIDEO confirms with the video id from the extras. Every other mode uses
        // RecommendVideoClickListener.
        if (mode == MODE_SET_VIDEO) {
        	confirmView.setOnClickListener(new FriendSelectClickListener(this, selectedVideoId));
		 } else {
             confirmView.setOnClickListener(new RecommendVideoClickListener(this));
         }
        contactList.addOnLayoutChangeListener(new HideLoadingLayoutListener(this));
        // The list and grid both write downX and upX, but with different thresholds: 150 pixels
        // for the list, 500 for the grid.
        contactList.setOnTouchListener(new ListSwipeBackListener(this));
        videoGrid.setOnTouchListener(new GridSwipeBackListener(this));
        MyScrollView scrollView = (MyScrollView)findViewById(R.id.msv_main);
		RelativeLayout mainLayout=(RelativeLayout)this.findViewById(R.id.layout_main);
		// Taps are counted on the main layout, and the double tap scrolls the MyScrollView found
		// above.
		mainLayout.setOnTouchListener(new DoubleTapScrollListener(this, scrollView));
		// 选择完成的广播为应用内广播
		IntentFilter filter = new IntentFilter("com.zc.setFriendVideo.selectFinish");
		// The RECEIVER_NOT_EXPORTED flag is passed only from API 33 on; earlier versions use the
		// two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(selectFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(selectFinishReceiver, filter);
		}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.linkmens_ring, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
    	// Undoes the registration from onCreate; instance is cleared last, after super.onDestroy.
    	unregisterReceiver(selectFinishReceiver);
    	super.onDestroy();
    	instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume are reported with the static instance, which is this activity
        // while it is alive.
        MobclickAgent.onPause(instance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(instance);
    }

}
