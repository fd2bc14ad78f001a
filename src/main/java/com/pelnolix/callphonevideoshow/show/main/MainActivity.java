/*
 * Main screen. onCreate starts and binds phoneStateService, sets up the left sliding menu,
 * configures the global ImageLoader, and wires a MainViewPager to a TabPageIndicator and the
 * action-bar buttons. Other screens and fragments reach it through the static instance field and
 * call methods such as refreshMenuAndHome or reloadShowTabs, which forward to the menu, home and
 * show fragments. Settings go to the background service as Bundles through sendMessageToService,
 * which sends nothing until serviceMessenger is non-null. onDestroy unbinds and then runs
 * exitAppAndKill, which ends the process.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.galleno.phoneshow.phoneStateService;
import com.galleno.phoneshow.prefs.PrefsWriter;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.viewpagerindicator.TabPageIndicator;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.MainViewPager;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.videoShow.HomeFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoTabsFragment;
import com.pelnolix.callphonevideoshow.tools.DownloadHelper;
import com.pelnolix.callphonevideoshow.tools.ScreenUtils;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends SlidingFragmentActivity {
	
    /**
     * icons holds one drawable per title in the same order, and pageCount follows the length of
     * titles.
     */
    static final String[] titles = new String[] { "首页", "精彩" };
    public static final int pageCount = titles.length;
    public static final int[] icons = new int[]{
		R.drawable.indicator_line_bg,
		R.drawable.indicator_line_bg_v,
	};
    
	RelativeLayout panelLayout;
	Messenger serviceMessenger;
	public MainViewPager viewPager;
	public FragmentPagerAdapter pagerAdapter;
	ImageView homeIcon;//首页标签图片
	int tapCount;
	int currentPage;
	VideoTabsFragment showFragment;//展示界面对象
	public HomeFragment homeFragment;//首页界面对象
	protected ImageLoader imageLoader = ImageLoader.getInstance();// ImageLoader类的实例对象
	private ServiceConnection serviceConnection = new MessengerServiceConnection(
			this);// 电话信息获取服务的连接对象
	private MainFragment menuFragment;
	public static Context instance;// 当前界面上下文
	private Fragment contentFragment;
	private long lastBackPressTime = 0;// 上次按后退键的时间
	long firstTapTime;
	long secondTapTime;
	/**
	 * 配置侧边滑出栏 只显示 左边的侧边滑出栏
	 * 
	 * @param savedInstanceState
	 */
	private void setupSlidingMenu(Bundle savedInstanceState) {
		// 恢复保存的内容Fragment
		if (savedInstanceState != null)
			contentFragment = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		// 设置侧边滑出栏的布局文件，偏移量
		menuFragment = new MainFragment();
		// The behind view must be set before the transaction so that R.id.menu_frame exists when
		// the menu fragment is placed into it.
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment)
				.commit();
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);// 设置菜单从左侧滑出
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// With TOUCHMODE_MARGIN the menu opens only on a swipe from the screen edge, and a behind
		// scroll scale of 0 keeps the menu still while the content slides away.
		sm.setBehindScrollScale(0.0f); 
		sm.setFadeEnabled(true);
		sm.setOnOpenListener(new MenuOpenedListener(this));
		sm.setOnCloseListener(new MenuClosedListener(this));
	}

	
	/**
	 * 处理 用户按返回键情况
	 */
	private void handleBackPress(){
		// 2次后退键退出
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			// A press more than 2000 ms after the last recorded one only warns and restarts the
			// window. For example, presses at 10000 and 11500 ms finish the activity, while
			// presses at 10000 and 12500 ms just show the toast twice. lastBackPressTime starts at
			// 0, so the first press always warns.
			ToastUtils.show(getApplicationContext(), "再按一次后退键退出程序");
			lastBackPressTime = System.currentTimeMillis();
		} else {			
			// finish leads to onDestroy, which unbinds the service and then kills the process
			// through exitAppAndKill.
			finish();//杀掉activity
		}
	}
	
	/**
	 * 给服务端 发消息
	 */
	public void sendMessageToService(int messageType,Boolean isShowVideo,String pathOrNumber,String myPhoneNumber){
		// 发送消息，数据放在Message的obj中
		Bundle data = new Bundle();
		// For messageType 4, pathOrNumber is stored under the phone-number key instead of the
		// video-path key. If myPhoneNumber is also non-null, it is written later to that same key
		// and replaces it. Example: refreshMenuAndHome passes type 4 with the user's number and
		// null for the rest, so the Bundle carries only KEY_MY_PHONE_NUMBER.
		if (pathOrNumber != null) {//不为空才添加
			if (messageType == 4) {//类型为4时号码使用另一个键
				data.putString(phoneStateService.KEY_MY_PHONE_NUMBER, pathOrNumber);
			}else{
				data.putString(phoneStateService.KEY_DEFAULT_VIDEO_PATH, pathOrNumber);
			}
		}
		if (isShowVideo != null) {//不为空才添加
			data.putBoolean(phoneStateService.KEY_IS_SHOW_VIDEO, isShowVideo);
		}
		if (myPhoneNumber != null) {//不为空才添加
			data.putString(phoneStateService.KEY_MY_PHONE_NUMBER, myPhoneNumber);
		}
		// The Bundle travels as the Message's obj. Each null argument leaves its key absent
		// instead of sending a default value.
		Message msg = Message.obtain(null, messageType, data);
		if (this.serviceMessenger == null) {//未连接时不发送，连接后消息3会带上当前设置
			return;
		}
		try {
			this.serviceMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 标题栏菜单按钮：打开或关闭侧边滑出栏
	 */
	public void onActionClick(){
		toggle();
	}
	
	public void showPictureTab(){
		showFragment.selectPictureTab();
	}
	
	/**
	 * 刷新菜单和首页
	 */
	public void refreshMenuAndHome(){
		//更新MENU用户信息
		menuFragment.refreshPhoneNumber();
		// The number comes from AppState after the menu refresh. The home page reloads only when
		// homeFragment exists and AppState.refreshState is 1.
		sendMessageToService(4, null, AppState.getInstance().userInfo.phoneNum, null);//号码告诉后台服务
		if(homeFragment != null && AppState.getInstance().refreshState == 1){
			homeFragment.refreshPage();
		}
	}
	
	/**
	 * 重新加载来电秀标签内容
	 */
	public void reloadShowTabs(){
		// The null check lets this be called safely before showFragment has been assigned.
		if(showFragment != null){
			showFragment.reloadTabs();
		}
	}
	
	/**
	 * 刷新首页
	 */
	public void resumeHomeFragment(){
		homeFragment.resumePage();
	}
	
	/**
	 * 退出应用
	 */
	public void exitAppAndKill(){
        try {       	
    		PrefsWriter prefs = PrefsWriter.getInstance(instance);
    		// Reads the isFrist preference, adds one and stores it back each time this exit path
    		// runs.
    		int num = prefs.getInt("isFrist");
    		num++;
    		prefs.putInt("isFrist", num);
        	AppState.getInstance().release();   	
        	DownloadHelper.cancelDownloads();//取消下载
        	finish();           //activity退出 销毁
        }
        catch(Exception e){
            e.printStackTrace();
            return;
        }
        finally{
            // Because this is in finally, the process is killed whether the cleanup succeeds or
            // throws; the return in the catch does not skip it.
            android.os.Process.killProcess(android.os.Process.myPid());//进程退出 KILL
        }
	}

	/**
	 * Imageloader的配置信息
	 */
	protected void initImageLoader() {
		// Images load on 3 lower-priority threads, newest request first (LIFO), with a 2 MB
		// frequency-limited memory cache and MD5-named files in imageloader/Cache on disk. Network
		// URIs pass through NetworkManager.resolveUrl before download, with a 5 s connect timeout
		// and a 30 s read timeout.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
				"imageloader/Cache");
		//整体配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100)
				.discCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(NetworkManager.resolveUrl(imageUri), extra);
					}
				})
				.writeDebugLogs()
				.build();
		// This runs in onCreate before the pager adapter and its fragments are created, so they
		// find the loader already initialised.
		ImageLoader.getInstance().init(config);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉显示Title
		setContentView(R.layout.main);

		instance = this;
		ScreenUtils.init();
		AppState.getInstance();// 初始化全局状态
		com.a.a.a.a(instance);
		
	   // 启动后台服务
	   Intent service = new Intent(MainActivity.this, phoneStateService.class);  
	   // Starting the service before binding it keeps it running after the unbind in onDestroy;
	   // binding alone would tie its lifetime to this activity.
	   startService(service);       
	   // 绑定服务  
	   bindService(service, serviceConnection, Context.BIND_ABOVE_CLIENT);  		
		
		setupSlidingMenu(savedInstanceState);
		initImageLoader();// 初始化图片加载组件

		pagerAdapter = new MainPagerAdapter(this,
				getSupportFragmentManager());

	    viewPager = (MainViewPager) findViewById(R.id.viewpager);  
        viewPager.setAdapter(pagerAdapter);  
        TabPageIndicator pageindicator = (TabPageIndicator) findViewById(R.id.pageindicator);  
        pageindicator.setViewPager(viewPager);  
        pageindicator.setOnPageChangeListener(new TabPageChangeListener(this,pageindicator));
        ImageView menuToggle = (ImageView) findViewById(R.id.actionbar_menu_toggle);
        homeIcon = (ImageView) findViewById(R.id.home);
        menuToggle.setOnClickListener(new ActionClickListener(this));
        ImageView search = (ImageView) findViewById(R.id.actionbar_search);
        search.setOnClickListener(new SearchClickListener(this));
	    
	    panelLayout = (RelativeLayout) findViewById(R.id.videoPanel);
    	RelativeLayout coverLayout = (RelativeLayout) findViewById(R.id.videoPanelBackground);
    	coverLayout.setOnTouchListener(new DoubleTapTouchListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding must happen before exitAppAndKill, because that call ends the process and
		// nothing after it runs.
		unbindService(serviceConnection);
		exitAppAndKill();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
		boolean consumed = false;
        // Only the first key-down of a back press is handled here. Repeats from a held key, and
        // every other key, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
    		handleBackPress();
    		consumed = true;
         } else{
        	 consumed = super.onKeyDown(keyCode, event);
        } 
		return consumed;
    }  
}
