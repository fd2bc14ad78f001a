/*
 * Detail page that shows one video (the AppState currentVideo): the resource itself, controls for
 * volume, brightness and fullscreen, and a grid of recommended videos. onCreate reads the intent
 * extras and then calls initViews, initVideo and loadCover in that order, because each step uses
 * views that the step before it looked up. Many small listener and task classes get this activity
 * and use its package-private fields and methods, such as pausePlayback, resumePlayback,
 * showVolumeBar and setFullscreen. Setting the video as the call show goes through setDefaultMode,
 * which records a pending SetState; onVideoSetResult clears that state once a matching
 * notification arrives. The static instance field points to the live page until finish clears it.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.ListenerScrollView;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.videoShow.AbstractVideoShowFragment;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;
import com.pelnolix.callphonevideoshow.tools.DownloadHelper;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;
import com.pelnolix.callphonevideoshow.tools.MyGridView;
import com.pelnolix.callphonevideoshow.tools.ScreenUtils;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;
import com.pelnolix.callphonevideoshow.tools.download.VideoDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放器页面，包含视频播放，视频底部推荐列表<br>
 *
 * 退出方式：
 *   1、back键<br>
 */
@SuppressLint({ "SimpleDateFormat", "NewApi", "ClickableViewAccessibility" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoEffectShowActivity extends FragmentActivity
{
	// Static, so getProgressBar can hand this round progress bar to code that holds no reference
	// to the activity. initViews assigns it.
	static RoundProgressBar progressBar;
	// Assigned in onCreate and set back to null in finish. Several calls use it as the Context, so
	// it has to be set before initViews runs.
	public static VideoEffectShowActivity instance = null;
	
	ListenerScrollView scrollView;
	ImageView setCardIcon, setCardHint;
	RelativeLayout topLayout, moreLayout;
	private RelativeLayout bottomBar;
	RelativeLayout moreLayoutInner;
	RelativeLayout videoContainer;
	RelativeLayout onlyLookPanel;
	RelativeLayout infoPanel;
	RelativeLayout controlPanel;
	RelativeLayout pauseOverlay;
	
	ProgressBar loadingBar;
	
	LinearLayout landscapeBar;
	private ImageView favoriteButton;
	private ImageView fullscreenButton;
	private ImageView exitButton;

	private Animation rotateAnimation;

	// 视频播放器相关
	protected int playbackPosition;
	// Height that the top video area gets back when it leaves fullscreen. onCreate copies it from
	// baseHeight.
	protected int portraitHeight;

	// Static and read from the standard_height dimension in onCreate, so every instance shares the
	// same value.
	protected static int baseHeight;
	protected boolean playing;
	VideoView videoView;
	SeekBar progressSeekBar;
	
	private MyGridView gridView;
	private VideoGridAdapter gridAdapter;
	
	VerticalSeekBar volumeSeekBar, brightnessSeekBar;
	ImageView volumeIcon, volumeUpIcon, brightnessIcon, brightnessDownIcon;
	ImageView replayButton, coverImage;
	GifView gifView;

	AudioManager audioManager;
	int maxVolume;
	// Tracks a pending "set as call show" request. setDefaultMode sets it, and onVideoSetResult
	// handles a notification only while it is not SS_none.
	private SetState setState = SetState.SS_none;
	enum SetState
	{
	    SS_none,
	    SS_setDefaulting,
	    SS_setFriending
	}
	
	Handler handler;
	
	float touchStartX;
	float touchStartY;
	float touchLastX;
	float touchLastY;
	float halfScreenWidth;

	int sourcePlace;
	boolean videoReady = false;
	boolean isLandscape = false;
	// Nothing shown here sets it, so it keeps its default false and onPause and onResume always
	// pause and resume the video.
	private boolean keepPlayingInBackground;
	
	// Chosen in showBuyDialog from whether the price fits the user's gold. The buy button listener
	// receives this activity.
	boolean canBuy = true;
	private Dialog buyDialog;
	// true after the video has finished, so the next play click in PlaybackToggleListener starts
	// over from zero.
	boolean replaying = false;
	boolean purchased = false;
	boolean openedFromVideoList;
	
	// Records whether auto brightness was on when the page started or resumed; when it was, the
	// page turns it off.
	private boolean wasAutoBrightness = false;
	
	// Created together with the activity and passed this. initViews attaches them to the two
	// vertical seek bars.
	private SeekBar.OnSeekBarChangeListener volumeListener = new VolumeSeekBarListener(this);
	private SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessSeekListener(this);

	/**
	 * Find the views of the page, set their listeners and fill the recommendation grid
	 */
	private void initViews()
	{
		infoPanel = (RelativeLayout) findViewById(R.id.infoPanel);
		rotateAnimation = AnimationUtils.loadAnimation(instance, R.anim.card_rotate_anim);
		setCardIcon = (ImageView) findViewById(R.id.updateCard);
		landscapeBar = (LinearLayout) findViewById(R.id.playbackControlBar);
		controlPanel = (RelativeLayout) findViewById(R.id.upperLayout);		//播放器进度条
		bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
		moreLayout = (RelativeLayout) findViewById(R.id.moreLayout);
		moreLayoutInner = (RelativeLayout) findViewById(R.id.moreLayoutInner);
		onlyLookPanel = (RelativeLayout) findViewById(R.id.onlyPanel);
		setCardHint = (ImageView) findViewById(R.id.setCardHint);
		
		// For onlyLook videos the "more" section and the only-look panel are removed from the
		// layout.
		if(AppState.getInstance().currentVideo.onlyLook)
		{
			moreLayout.setVisibility(View.GONE);
			onlyLookPanel.setVisibility(View.GONE);
		}
		
        // Volume control / stream stuff
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        // Large controls
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volume_seekbar);
        brightnessSeekBar = (VerticalSeekBar) findViewById(R.id.brightness_seekbar);
        volumeIcon = (ImageView) findViewById(R.id.volumeIcon);
        brightnessIcon = (ImageView) findViewById(R.id.brightnessIcon);
        volumeUpIcon = (ImageView) findViewById(R.id.volumeUpIcon);
        brightnessDownIcon = (ImageView) findViewById(R.id.brightnessDownIcon);
        // Maximum index of the music stream; showVolumeBar uses it to turn the current volume into
        // a percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        halfScreenWidth = ScreenUtils.getScreenWidth(instance) / 2;
        
        progressBar = (RoundProgressBar) findViewById(R.id.progress_setDefault);
        coverImage = (ImageView) findViewById(R.id.detailCoverImage);
        gifView = (GifView) findViewById(R.id.detailGifView);
        gifView.setOnClickListener(new CoverClickListener(this));
        coverImage.setOnClickListener(new CoverClickListener(this));
        volumeIcon.setOnClickListener(new VolumeIconClickListener(this));
        volumeUpIcon.setOnClickListener(new VolumeUpClickListener(this));
        brightnessIcon.setOnClickListener(new BrightnessIconClickListener(this));
        brightnessDownIcon.setOnClickListener(new BrightnessDownClickListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);
        
        // Set from the intent in onCreate before this method runs. When isVip parses to 4, a
        // consume request is sent; otherwise the buy dialog opens. In this mode initVideo does not
        // start playback.
        if(openedFromVideoList)
        {
        	// parseInt throws NumberFormatException if isVip does not hold a number.
        	if(Integer.parseInt(AppState.getInstance().userInfo.isVip) == 4)
        	{
        		NetworkManager.request(1, "http://203.0.113.10/dong/consume.php",
        				"updateType=1&userId=" + AppState.getInstance().userInfo.id + "&videoId="
        				+ AppState.getInstance().currentVideo.id);
        	}
        	else
        	{
        		showBuyDialog();
        	}
        }
        
        findViewById(R.id.detailTopBar).setOnClickListener(new TopBarClickListener(this));
        exitButton = (ImageView) findViewById(R.id.videoDetailExit);
        exitButton.setOnClickListener(new BackClickListener(this));
        favoriteButton = (ImageView) findViewById(R.id.videoDetailFavorite);
        favoriteButton.setOnClickListener(new VideoEffectClickListener(this));
        findViewById(R.id.setLinkmensButton).setOnClickListener(new OpenLinkmensRingListener(this));
        
        // The card icon shows only when the current video has the same id as the default card
        // video.
        if(AppState.getInstance().defaultCardVideo.id == AppState.getInstance().currentVideo.id)
        {
        	setCardIcon.setVisibility(View.VISIBLE);
        }
        
        gridView = (MyGridView) findViewById(R.id.detailGridView);
        List<VideoInfo> list = new ArrayList<>();
        // -1 (no fromPlace extra) leaves the grid empty. Values 1 to 5 choose a queryVideos
        // argument set, and any other value uses the same query as case 1. For example,
        // sourcePlace 2 queries with -1 as the third argument and true as the fourth.
        if(sourcePlace != -1)
        {
        	switch(sourcePlace)
        	{
        	case 1:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, 0, false);
        		break;
        	case 2:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, -1, true);
        		break;
        	case 3:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, 2, false);
        		break;
        	case 4:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, 3, false);
        		break;
        	case 5:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, 6, false);
        		break;
        	default:
        		list = AppState.getInstance().videoStore.queryVideos(false, -1, 0, false);
        		break;
        	}
        }
        gridAdapter = new VideoGridAdapter(this, list);
        gridView.setAdapter(gridAdapter);
        
        scrollView = (ListenerScrollView) findViewById(R.id.detailScrollView);
        scrollView.setScrollViewListener(new ScrollSwitchListener(this));
        findViewById(R.id.setCardButton).setOnClickListener(new VipDialogClickListener(this));
	}
	
	/**
	 * Show the cover image, the gif or the video container depending on the resource type
	 */
	private void loadCover()
	{
		// The extension chooses how the resource is shown: jpg or png as a still image, gif
		// through GifView, zip as a frame animation, and anything else in the VideoView. equals is
		// case-sensitive, so "JPG" falls through to the video branch.
		if((FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("jpg")) || (FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("png")))	//判断是否为一般图片
		{
				coverImage.setVisibility(View.VISIBLE);								// 显示预览图片
				videoContainer.setVisibility(View.GONE);							// 隐藏原视频窗口
				gifView.setVisibility(View.GONE);									// 隐藏动态图显示框

				AppState.getInstance().imageLoader.displayImage(AppState.getInstance().currentVideo.videoPath, coverImage, AppState.getInstance().displayOptions, null);
		}
		else if(FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("gif"))
		{
			// gifPath is a static field of GifView, so it has to be assigned before play() starts
			// reading it.
			GifView.gifPath = AppState.getInstance().currentVideo.videoPath;
			gifView.play();
			gifView.setVisibility(View.VISIBLE);
			videoContainer.setVisibility(View.GONE);
			coverImage.setVisibility(View.GONE);
		}
		else if(FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("zip"))							//处理zip资源
		{
			// pauseOverlay is assigned in initVideo, which is why loadCover must run after it.
			coverImage.setVisibility(View.VISIBLE);		//显示预览图片
			pauseOverlay.setVisibility(View.GONE);
			videoContainer.setVisibility(View.GONE);	//隐藏原视频窗口

			FrameAnimationLoader downloader = new FrameAnimationLoader();
			downloader.load(AppState.getInstance().currentVideo.videoPath, coverImage);
			Handler handler = new Handler();
			// After 3500 ms SetBackgroundRunnable gets this loader, which gives the frame loading
			// started above that much time first.
			handler.postDelayed(new SetBackgroundRunnable(this, downloader), 3500);
		}
		else
		{
			// Every other extension is treated as a video and shows the player container.
			videoContainer.setVisibility(View.VISIBLE);
			gifView.setVisibility(View.GONE);
			coverImage.setVisibility(View.GONE);
		}
	}
	
	@SuppressLint("NewApi")
	private void initVideo()
	{
        topLayout = (RelativeLayout) findViewById(R.id.videoDetailTop);
        loadingBar = (ProgressBar) findViewById(R.id.progress_bar);
        videoContainer = (RelativeLayout) topLayout.findViewById(R.id.videoContainer);
        
        // Looks for a local copy of the file by name in the two call-show resource folders. The
        // remote path from currentVideo is the fallback.
        String filename = FileUtil.getFileName(AppState.getInstance().currentVideo.videoPath);
        int id = AppState.getInstance().currentVideo.id;
        Uri uriVideo = Uri.parse(AppState.getInstance().currentVideo.videoPath);
        
        String path = FileUtil.findFile(filename, AppPaths.callShowResDir, AppPaths.diyCallShowResDir);
        // A local copy replaces the URI and marks the video ready only when it is not at the head
        // of the download queue; -1 (not queued) also passes. Example: file found and indexOfVideo
        // 2 plays the local file, while the same file at index 0 keeps the remote URI.
        if(path != null && indexOfVideo(id) != 0)
        {
            uriVideo = Uri.parse(path);
            videoReady = true;
        }
        
        // A video at index 0 is the one being downloaded. Its round progress bar is shown and
        // bound to the download helper.
        if(indexOfVideo(id) == 0)
        {
            RoundProgressBar progress = null;
            boolean currentDefault = AppState.getInstance().isDefaultVideo(id);
            
            // Both branches use the same progress view. Only the non-default case records
            // SS_setDefaulting, so that onVideoSetResult will react when the download finishes.
            if(currentDefault)
            {
                progress = (RoundProgressBar) findViewById(R.id.progress_setDefault);
            }
            else
            {
                setState = SetState.SS_setDefaulting;
                progress = (RoundProgressBar) findViewById(R.id.progress_setDefault);
            }
            
            progress.setVisibility(View.VISIBLE);
            DownloadHelper.bindProgressBars(progress, null);
        }
           
        final TextView playbackTimeText = (TextView) findViewById(R.id.playback_time);
        final TextView durationText = (TextView) findViewById(R.id.videoDetailDuration);
        progressSeekBar = (SeekBar) findViewById(R.id.progress_horizontal);
        progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));				//设置播放器进度条
        
        RelativeLayout clickView = (RelativeLayout)findViewById(R.id.videoDetailPauseOverlay);
        clickView.setOnClickListener(new PlayPauseClickListener(this));
        // The pause overlay starts non-clickable. setFullscreen also sets it non-clickable.
        clickView.setClickable(false);
		
        videoView = (VideoView) findViewById(R.id.videoDetailVideoFrame);
		// When opened with fromXiudouqu, the URI is not set here; onPurchaseSuccess later sets it
		// and starts playback.
		if(!openedFromVideoList){
		videoView.setVideoURI(uriVideo);
		videoView.start();
		}
		videoView.requestFocus();
		
		replayButton = (ImageView) findViewById(R.id.playback_imageview);
		pauseOverlay = (RelativeLayout) findViewById(R.id.pauseOverlay);
		// The replay button shares playbackTimeText with PreparedListener, so both update the same
		// time display.
		replayButton.setOnClickListener(new PlaybackToggleListener(this, playbackTimeText));		//设置播放按钮的点击监听事件
		
		// controlPanel was looked up in initViews; this line depends on initViews having run
		// first.
		controlPanel.setVisibility(View.VISIBLE);
		videoView.setOnTouchListener(new VideoTouchListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));					//设置播放完毕的监听事件
		TextView title = (TextView) findViewById(R.id.videoDetailTitle);							//视频的标题
		title.setText(AppState.getInstance().currentVideo.title);
		title.setOnClickListener(new TitleClickListener(this));
		
		// PreparedListener gets both text views so it can fill in the duration and the elapsed
		// time once the video is prepared.
		videoView.setOnPreparedListener(new PreparedListener(this, durationText, playbackTimeText));
		videoView.setMinimumWidth(1000);
		
		fullscreenButton = (ImageView) findViewById(R.id.videoDetailFullscreen);
		fullscreenButton.setOnClickListener(new FullscreenClickListener(this));		//设置全屏按钮的监听事件
		
		// The progress controls are hidden 6000 ms after setup.
		new Handler().postDelayed(new HideProgressTask(this), 6000);			//设置播放器的进度条隐藏事件，6秒钟后生效
	}
	
	/**
	 * 增加屏幕亮度
	 * */
	void increaseBrightness(int brightness)
    {
        // Raises the level by 15 only while the result stays below 255. Example: 200 becomes 215,
        // while 240 gives 255 and the level is left unchanged.
        if(brightness >=255)
            return;

        int factor = 15;
        if(brightness + factor >= 255)
            return;
        else
            BrightnessUtil.setBrightness(this, brightness + factor);
    }

	/**
	 * 显示音量条
	 * */
    final void showVolumeBar()
    {
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeUpIcon.setVisibility(View.VISIBLE);
        
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Converts the volume to a 0–100 scale with integer division. Example: volume 7 of a
        // maximum of 15 gives 700 / 15 = 46.
        volumeSeekBar.setProgress(currentVolume * 100 / maxVolume);
        
        Handler handler = new Handler();
        // Each call posts a new hide task 2000 ms ahead. Earlier posts are not removed, so the
        // first one to fire hides the bar.
        handler.postDelayed(new HideVolumeTask(this), 2000);
    }
    
    final void showBrightnessBar()
    {
        brightnessSeekBar.setVisibility(View.VISIBLE);
        brightnessIcon.setVisibility(View.VISIBLE);
        brightnessDownIcon.setVisibility(View.VISIBLE);
		
        Handler handler = new Handler();
        handler.postDelayed(new HideBrightnessTask(this), 2000);
    }
	
	/**
	 * Toggle scaling to fullscreen
	 * @param fullscreen new state of the activity (true -> landscape fullscreen)
	 */
	protected void setFullscreen(boolean fullscreen)
	{
		RelativeLayout.LayoutParams params;
		
		if(fullscreen)
		{
			//视频设置到全屏播放
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The top area fills the whole parent in both directions.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			topLayout.setLayoutParams(params);

			// Screen height is used as the width and screen width as the height, matching the
			// landscape orientation requested just below. The video container and the pause
			// overlay share this one params object.
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ScreenUtils.getScreenHeight(),ScreenUtils.getScreenWidth(instance));
			videoContainer.setLayoutParams(layoutParams);
			pauseOverlay.setLayoutParams(layoutParams);

			// The pause overlay is kept non-clickable in fullscreen.
			RelativeLayout invisibleClick = (RelativeLayout)findViewById(R.id.videoDetailPauseOverlay);
			invisibleClick.setClickable(false);
			
			//切换成全屏显示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			//隐藏无用的视图
			bottomBar.setVisibility(View.GONE);
			
			//隐藏状态栏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window
			// extend past the screen decorations. The portrait branch clears both flags.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
			landscapeBar.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.INVISIBLE);
			
			Handler handler = new Handler();
			// In fullscreen the landscape controls are shown and then hidden 6000 ms later, and
			// the fullscreen button stays hidden until portrait is restored.
			handler.postDelayed(new HideLandscapeTask(this), 6000);					//全屏模式中的播放控件隐藏的动作
		}
		else
		{
			// Undoes the fullscreen branch: the orientation goes back to portrait, both window
			// flags are cleared, and the top area returns to portraitHeight.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		//切换成竖屏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			
			//视频重置到顶部
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, portraitHeight);
			topLayout.setLayoutParams(params);
			// The container and the pause overlay get separate MATCH_PARENT params again,
			// replacing the swapped dimensions set for landscape.
			videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			pauseOverlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			
			bottomBar.setVisibility(View.VISIBLE);

			fullscreenButton.setVisibility(View.VISIBLE);
		}
		
		// Recorded only after the layout change. onKeyDown, however, reads the real configuration
		// orientation instead of this flag.
		isLandscape = fullscreen;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(instance);
		
		// Pauses the video while the page is in the background, unless keepPlayingInBackground is
		// set.
		if(!keepPlayingInBackground)
		{
			pausePlayback();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(instance);
		
		if(!keepPlayingInBackground)
		{
			resumePlayback();
		}
		
		// Applies the stored brightness each time the page resumes and turns off auto brightness
		// again, since the setting may have changed while the page was away.
		BrightnessUtil.applyBrightness(this);
		wasAutoBrightness = BrightnessUtil.isAutoBrightness(this);
		if(wasAutoBrightness)
		{
			BrightnessUtil.stopAutoBrightness(this);
		}
	}

	// playing, the pause overlay and the player change together. Use this method and
	// resumePlayback rather than calling videoView directly, so that all three stay in step.
	final void pausePlayback()
	{
		playing = false;
		pauseOverlay.setVisibility(View.VISIBLE);
		videoView.pause();
	}
	
	final void resumePlayback()
	{
		playing = true;
		pauseOverlay.setVisibility(View.GONE);
		videoView.start();
	}
	
	public static RoundProgressBar getProgressBar()
	{
		return progressBar;
	}
	
	public void showSetCardHint()
	{
	    setCardHint.setVisibility(View.VISIBLE);
	    setCardHint.startAnimation(rotateAnimation);
	}
	
	/**
	 * Show a Dialog to buy the current video
	 */
	private void showBuyDialog()
	{
		buyDialog = new Dialog(instance, R.style.dialogFlat);
		buyDialog.setOnKeyListener(new DialogKeyListener(this));
		
		View buyDialogUI = LayoutInflater.from(instance).inflate(R.layout.video_detail_dialog_buy, null);
		Button buyButton = (Button) buyDialogUI.findViewById(R.id.video_detail_dialog_button);
		VideoInfo currentShow = AppState.getInstance().currentVideo;
		
		// A price equal to the gold balance still counts as affordable. Example: price 10 with
		// gold 10 sets canBuy true.
		if(AppState.getInstance().currentVideo.price <= AppState.getInstance().userInfo.gold)
		{
		    buyButton.setText("立即购买");
		    canBuy = true;
		}
		else
		{
		    buyButton.setText("余额不足  请先充值");
		    canBuy = false;
		}
		
		TextView price = (TextView) buyDialogUI.findViewById(R.id.video_detail_dialog_price);
		price.setText(AppState.getInstance().currentVideo.price + "秀豆");
		
		buyDialog.setContentView(buyDialogUI);
		Window dialogWindow = buyDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
		
		// The dialog window is as wide as the display and centred vertically.
		float width = getResources().getDisplayMetrics().widthPixels;
		windowParams.width = (int)width;
		dialogWindow.setAttributes(windowParams);
		buyDialog.show();
		// The click listener is attached after show(). BuyClickListener gets this activity and can
		// read canBuy.
		buyButton.setOnClickListener(new BuyClickListener(this));
	}
	
	/**
	 * Reduce brightness by 15 if it is at least 15
	 * @param brightness
	 * 			int
	 */
    public void decreaseBrightness(int brightness)
    {
        // Lowers the level by 15 only when it is at least 15, so the result never goes below 0.
        // Example: 15 becomes 0, while 14 is left as it is.
        if(brightness < 15)
            return;
        
        int factor = 15;
        BrightnessUtil.setBrightness(this, brightness - factor);
    }
    
    // Linear search of AppState downloadQueue. Returns the position of the first entry with this
    // id, or -1 when there is none; 0 means the video is at the head of the queue.
    public int indexOfVideo(int id)
    {
    	List<VideoInfo> videoList = AppState.getInstance().downloadQueue;
        for(int i = 0; i < videoList.size(); i++)
        {
            VideoInfo show = videoList.get(i);
            if(show.id == id)
                return i;
        }
        
        return -1;
    }
    
    public void onPurchaseSuccess(final String videoURL)
    {
    	// buyDialog is created only by showBuyDialog, which initViews calls under the same
    	// condition (isVip not 4). So the dialog is dismissed only on the path where it was
    	// opened.
    	int purchase = Integer.parseInt(AppState.getInstance().userInfo.isVip);
        if(purchase != 4)
        {
            ToastUtils.show(instance, "购买成功");
            buyDialog.dismiss();
            purchased = true;
        }
        
		// The new URL is played in every case, paid or not.
		videoView.setVideoURI(Uri.parse(videoURL));
		videoView.start();
    }
    
    public void onVideoSetResult(VideoInfo show)
    {
        RoundProgressBar progress = null;
        VideoInfo currentShow = AppState.getInstance().currentVideo;
        int id = currentShow.id;
        int index = indexOfVideo(id);
        
        // Handles only a notification for the video shown here, and only while a set request is
        // pending. Otherwise it leaves everything unchanged.
        if(setState != SetState.SS_none && show.id == id)	//判断通知的id和当前选择的id是否一致
        {
            if(setState == SetState.SS_setDefaulting)
            {
                setCardIcon.setVisibility(View.VISIBLE);
                progress = (RoundProgressBar) findViewById(R.id.progress_setDefault);
                progress.setVisibility(View.GONE);
            }
            
            // Clearing the state means a repeated notification for the same video is ignored, and
            // videoReady lets a later setDefaultMode take the immediate path.
            setState = SetState.SS_none;
            videoReady = true;
            
            ToastUtils.show(instance, "设置来电视频成功");
        }
    }
	
	/**
	 * Set the current video as call show, or queue its download if it is not ready yet
	 */
    protected void setDefaultMode(boolean currentDefault)
	{
		RoundProgressBar progress = (RoundProgressBar) findViewById(R.id.progress_setDefault);
		
		// A video that is ready is applied at once through updateDefault(false). A video that is
		// not ready is added to the download queue.
		if(videoReady)
		{
			progress.setVisibility(View.GONE);
			
			if(currentDefault)
			{
				setCardIcon.setVisibility(View.VISIBLE);
				setCardIcon.startAnimation(rotateAnimation);
			}
			
			AppState.getInstance().updateDefault(false);
			
			ToastUtils.show(instance, "设置来电视频成功");
		}
		else
		{
			progress.setVisibility(View.VISIBLE);
			int index = indexOfVideo(AppState.getInstance().currentVideo.id);
			// If the video is already queued, the method returns early, and setState at the end is
			// not updated.
			if(index != -1)
			{
				ToastUtils.show(instance, "已在下载队列中");
				return;
			}
			else
			{
				// addTask downloads into the backup call-show folder. Only status 0 counts as
				// accepted; any other status is reported as too many downloads at the same time.
				int status = VideoDownloadManager.getInstance().addTask(AppState.getInstance().currentVideo, new File(AppPaths.callShowResBakDir));
				
				if(status == 0)
				{
					AbstractVideoShowFragment fragment = (AbstractVideoShowFragment) VideoListFragment.newFragment(13);
					ToastUtils.show(instance, "加入设置队列");
					
					// Adding the video to downloadQueue is what indexOfVideo, initVideo and
					// onVideoSetResult later look up.
					AppState.getInstance().downloadQueue.add(AppState.getInstance().currentVideo);
				}
				else
				{
					ToastUtils.show(instance, "超过最大同时下载数");
				}
			}
		}
		
		// Both paths that reach this point record the pending request type. onVideoSetResult uses
		// it to decide whether to reveal the card icon.
		if(currentDefault)
		{
			setState = SetState.SS_setDefaulting;
		}
		else
		{
			setState = SetState.SS_setFriending;
		}
	}
	
	public void setCardVideo()
	{
		String url = "http://203.0.113.10/dong/updateUserInfo.php";
	    // Sends the server both the old and the new default card video ids as "default,<id>"
	    // pairs, then logs a setCard analytics event with the video and user ids.
	    String property = "myPhoneNum="+AppState.getInstance().userInfo.phoneNum+
	            "&updateType=updateCard&oldLinkmenInfo=default,"+AppState.getInstance().userInfo.defaultCardVideoId+
	            "&newLinkmenInfo=default,"+AppState.getInstance().currentVideo.id;
	    
	    NetworkManager.request(1, url, property);

	    Map<String, String> map = new HashMap<String, String>();
	    map.put("videoId", String.valueOf(AppState.getInstance().currentVideo.id));
	    map.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
	    MobclickAgent.onEventValue(instance, "setCard", map, 0);
	}

	@Override
	public void finish()
	{
		// The static reference is cleared before the activity closes, so code that checks instance
		// sees no open page.
		VideoEffectShowActivity.instance = null;
		
		super.finish();

	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_effect_show);
		
		// Must be set before initViews, which passes instance as the Context to loadAnimation and
		// ScreenUtils.
		VideoEffectShowActivity.instance = this;
		wasAutoBrightness = BrightnessUtil.isAutoBrightness(this);
		if(wasAutoBrightness)
		{
			BrightnessUtil.stopAutoBrightness(this);
		}
				
		baseHeight = (int) getResources().getDimension(R.dimen.standard_height);
		portraitHeight = baseHeight;
		Intent intent = getIntent();
		// Both extras must be read before initViews. openedFromVideoList decides between the buy
		// dialog and autoplay, and sourcePlace chooses the grid query.
		openedFromVideoList = intent.getBooleanExtra("fromXiudouqu",false) ;//判断视频详情的来源
		sourcePlace = intent.getIntExtra("fromPlace", -1);	
        
    	// The order matters: initViews looks up controlPanel, which initVideo uses, and initVideo
    	// assigns videoContainer and pauseOverlay, which loadCover uses.
    	initViews();
		initVideo();
    	loadCover();
		// Reports a view of the current video to the server with request type 9.
		NetworkManager.request(9, "http://203.0.113.10/dong/recordCount.php", "id="+AppState.getInstance().currentVideo.id);
		
	}

	/**
	 * Handle back and volume keys
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// In landscape, Back leaves fullscreen instead of closing the page; a second Back in
			// portrait finishes it.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				setFullscreen(false);
			}
			else
			{
				finish();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The volume keys change the music stream without playing a sound and show the page's
			// own volume bar. Returning true consumes the key.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			showVolumeBar();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		    showVolumeBar();
		    break;
		default:
			// Any other key goes to the default handling, and its result is returned.
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
