/*
 * Plays the saved default call show and lists the stored videos so that one can be applied as the
 * call show. loadDefaultVideo picks an image, gif, zip-frame animation or video player by file
 * extension. applyVideoAtIndex applies a file found locally at once, or hands the video to
 * VideoDownloadManager and records it in AppState's downloadQueue. setFullscreen switches between
 * a landscape full-window layout and the portrait layout, and the fullscreen field tracks the
 * result. Small listener and task classes hold this activity, act on its package-visible views and
 * hide the volume, brightness and overlay controls after fixed delays.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galleno.phoneshow.widget.CallUIFactory;
import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivity;
import com.pelnolix.callphonevideoshow.show.commonShow.VerticalSeekBar;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;
import com.pelnolix.callphonevideoshow.tools.MyGridView;
import com.pelnolix.callphonevideoshow.tools.ScreenUtils;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;
import com.pelnolix.callphonevideoshow.tools.download.VideoDownloadManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * 视频播放页面，可以设置自定义来电
 */
public class MyShow extends FragmentActivity {
	private boolean paused = false, stopped = false;

	// 全屏相关
	ImageView videoImage;
	VideoView videoView;
	ProgressBar progressBar;
	private ImageView fullscreenButton;
	RelativeLayout controlsLayout;
	SeekBar progressSeekBar;
	/**
	 * Set only at the end of setFullscreen; MyShowFullscreenClickListener reads it to decide which
	 * way to toggle.
	 */
	boolean fullscreen = false;
	LinearLayout landscapeBar;
	RelativeLayout videoContainer;
	/**
	 * Filled in onCreate from R.dimen.video_height in pixels, then copied into portraitHeight,
	 * which setFullscreen(false) uses as the container height.
	 */
	static int baseHeight;
	int portraitHeight;
	TextView titleText;
	GifView gifView;
	private MyGridView gridView;
	private TextView hintText;

	// 亮度、音量控制
	float touchDownX, touchDownY, lastTouchX, lastTouchY, halfScreenWidth;
	AudioManager audioManager;
	VerticalSeekBar volumeSeekBar, brightnessSeekBar;
	ImageView volumeIconTop, brightnessIconTop, volumeIconBottom,
			brightnessIconBottom;
	/**
	 * Remembers whether automatic brightness was on at creation, so that onDestroy turns it back
	 * on only in that case.
	 */
	private boolean autoBrightness = false;
	/**
	 * Divisor in showVolumeControls for turning the stream volume into a 0–100 seek bar value.
	 */
	private int maxVolume;
	RelativeLayout overlayLayout;
	TextView setCallVideoText;

	/**
	 * When true, onPause and the back key call CallUIFactory.hideCallUI and reset it, so the call
	 * UI is hidden at most once per showing.
	 */
	boolean callUiShown;

	Handler handler;
	private VideoListAdapter gridAdapter;
	/**
	 * Set in onCreate before initViews, which needs it for the screen width, and nulled in
	 * onDestroy; toasts and analytics calls use it.
	 */
	public Context context;

	/**
	 * 设备增加亮度
	 * 
	 * @param oldValue
	 */
	final void increaseBrightness(int oldValue) {
		// Steps up by 15 only while the result stays below 255: 200 becomes 215, while 240
		// (240+15=255) or anything higher leaves brightness as it is.
		if (oldValue >= 255) {
			return;
		} else if ((oldValue + 15) >= 255) {
			return;
		} else {
			BrightnessUtil.setBrightness(this, oldValue + 15);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 设为来电视频
		setCallVideoText = (TextView) findViewById(R.id.f_video_name_text);
		// 视频横屏时，屏幕顶部显示的包含视频名称的部分
		landscapeBar = (LinearLayout) findViewById(R.id.a_cs_lanscape_top_bar);
		videoContainer = (RelativeLayout) findViewById(R.id.a_cs_video_container);

		// 获得系统音量管理
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeSeekBar = (VerticalSeekBar) findViewById(R.id.a_cs_volume_seekbar);
		brightnessSeekBar = (VerticalSeekBar) findViewById(R.id.a_cs_brightness_seekbar);
		// 显示音量信息的图标
		volumeIconTop = (ImageView) findViewById(R.id.a_cs_volume_top_icon);
		brightnessIconTop = (ImageView) findViewById(R.id.a_cs_brightness_top_icon);
		volumeIconBottom = (ImageView) findViewById(R.id.a_cs_volume_bottom_icon);
		brightnessIconBottom = (ImageView) findViewById(R.id.a_cs_brightness_bottom_icon);
		// 系统最大播放音量
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 屏幕宽度的一半
		halfScreenWidth = ScreenUtils.getScreenWidth(context) / 2;

		// 显示图片和gif的部件
		videoImage = (ImageView) findViewById(R.id.a_cs_image);
		gifView = (GifView) findViewById(R.id.a_cs_gifview);
		// A tap on the gif view or on the still image brings up the controls panel.
		gifView.setOnClickListener(new MyShowControlsClickListener(this));
		videoImage.setOnClickListener(new ShowControlsClickListener(this));
		findViewById(R.id.a_cs_f_back_bt)
				.setOnClickListener(new BackClickListener(this));
		// 点击后显示的控制板块
		controlsLayout = (RelativeLayout) findViewById(R.id.a_cs_controls);
		hintText = (TextView) findViewById(R.id.a_cs_f_hint_text);
		// A tap on the hint under the video goes to CallClickListener.
		hintText.setOnClickListener(new CallClickListener(this));
		// 在视频列表中选一个设为来电视频
		findViewById(R.id.a_cs_f_list_text).setOnClickListener(new OpenScreenClickListener(this,
				new Intent(this, CommonVideoActivity.class).putExtra("pageIndex", 7).putExtra("typeName", "设为来电视频").putExtra("displayMode", 2)));

		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.a_cs_progressbar);
		// 播放的进度和拖动条
		progressSeekBar = (SeekBar) findViewById(R.id.a_cs_seekbar);
		progressSeekBar
				.setOnSeekBarChangeListener(new SeekBarListener(this));

		TextView startText = (TextView) findViewById(R.id.a_cs_f_progress_start);
		TextView endText = (TextView) findViewById(R.id.a_cs_f_progress_end);

		// videoView must be assigned before loadDefaultVideo runs, because that method shows,
		// hides or starts it along with videoImage, gifView and progressBar, which are all
		// assigned above.
		videoView = (VideoView) findViewById(R.id.a_cs_video);
		// 加载默认显示的视频
		loadDefaultVideo();
		ImageView preButton = (ImageView) findViewById(R.id.a_cs_pre_button);

		// 暂停播放按钮区域
		overlayLayout = (RelativeLayout) findViewById(R.id.a_cs_overlay_layout);
		// The touch listener gets the pre button as well, so gestures on the video can act on it.
		videoView.setOnTouchListener(new GestureTouchListener(this, preButton));
		preButton.setOnClickListener(new PlayClickListener(this));

		// The prepared listener receives the start and end labels found above, which no other code
		// here touches.
		videoView.setOnPreparedListener(new PreparedTimeListener(this,
				endText, startText));
		// 视频标题
		titleText = (TextView) findViewById(R.id.a_cs_f_video_title);
		// currentVideo was just replaced in loadDefaultVideo, which assigns only its videoPath.
		titleText.setText(AppState.getInstance().currentVideo.title);
		// The views handled by HideViewsTask are hidden once, 5 seconds after setup.
		new Handler().postDelayed(new HideViewsTask(this), 5 * 1000);

		gridView = (MyGridView) findViewById(R.id.a_cs_f_gridview);
		// 视频列表
		gridAdapter = new VideoListAdapter(this, AppState.getInstance().videoStore.queryVideos(false, -1,
				-1, true));
		// The grid lists the rows from videoStore.queryVideos(false, -1, -1, true);
		// applyVideoAtIndex indexes the same list through gridAdapter.videos.
		gridView.setAdapter(gridAdapter);

		fullscreenButton = (ImageView) findViewById(R.id.a_cs_full_screen_bt);
		fullscreenButton
				.setOnClickListener(new MyShowFullscreenClickListener(this));
	}

	/**
	 * 加载并显示默认视频
	 */
	private void loadDefaultVideo() {
		// The saved default goes into a new VideoInfo, so no shared list item is overwritten.
		AppState.getInstance().currentVideo = new VideoInfo();
		// The extension of this path chooses the branch below: jpg or png show a still image, gif
		// plays in gifView, zip becomes a looping frame animation, and anything else goes to
		// videoView.
		AppState.getInstance().currentVideo.videoPath = AppState.getInstance().preferences.getString("defaultVideoPath");
		// 默认视频是jpg或者png图片
		if (FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("jpg")
				|| FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("png")) {
			videoImage.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			gifView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// The image loader draws the file into videoImage with the shared display options and
			// no progress listener.
			AppState.getInstance().imageLoader.displayImage(
					AppState.getInstance().currentVideo.videoPath,
					videoImage,
					AppState.getInstance().displayOptions,
					null);
			// 默认视频是gif图片
		} else if (FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath).equals("gif")) {
			// GifView reads the path from a static field, so it must be set before play.
			GifView.gifPath = AppState.getInstance().currentVideo.videoPath;
			gifView.play();
			gifView.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			videoImage.setVisibility(View.GONE);
		} else if (FileUtil.getExtension(AppState.getInstance().currentVideo.videoPath)
				.equals("zip")) {
			videoImage.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// The whole zip is read into memory before its frames are unpacked; any failure is
			// only printed, and videoImage is then left without the animation.
			try {
			byte[] data = FileUtil.readBytes(AppState.getInstance().currentVideo.videoPath);
			ZipInputStream zipStream = new ZipInputStream(new ByteArrayInputStream(data));
				AnimationDrawable animationDrawable = FileUtil.loadAnimation(zipStream);
				// Not one-shot, so the frames loop until the view is gone.
				animationDrawable.setOneShot(false);
				videoImage.setImageDrawable(animationDrawable);
				animationDrawable.start();
				} catch (Exception e) {
				e.printStackTrace();
			}
			// 默认视频是视频文件
		} else {
			videoView.setVisibility(View.VISIBLE);
			gifView.setVisibility(View.GONE);
			videoImage.setVisibility(View.GONE);
			// The path is parsed as a Uri and playback starts at once; onResume calls start again.
			videoView.setVideoURI(Uri.parse(AppState.getInstance().currentVideo.videoPath));
			videoView.start();
		}
	}

	/**
	 * 可视化音量调节部件
	 */
	final void showVolumeControls() {
		volumeSeekBar.setVisibility(View.VISIBLE);
		volumeIconTop.setVisibility(View.VISIBLE);
		volumeIconBottom.setVisibility(View.VISIBLE);
		// 调节音量
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Percentage of the maximum, in integer arithmetic: volume 7 of 15 gives 700 / 15 = 46.
		volumeSeekBar.setProgress((volume * 100 / maxVolume));

		// Each call posts its own hide task 2 seconds out; earlier posted tasks stay queued.
		new Handler().postDelayed(new MyShowHideVolumeTask(this), 2 * 1000);
	}

	/**
	 * 可视化亮度调节部件
	 */
	final void showBrightnessControls() {
		brightnessSeekBar.setVisibility(View.VISIBLE);
		brightnessIconTop.setVisibility(View.VISIBLE);
		brightnessIconBottom.setVisibility(View.VISIBLE);

		// As with volume, the brightness bar and icons are hidden by a task posted 2 seconds
		// later.
		new Handler().postDelayed(new MyShowHideBrightnessTask(this), 2 * 1000);
	}

	public void decreaseBrightness(int oldValue) {
		// Steps down by 15 only from 15 upward, so 20 becomes 5 and 15 becomes 0, while 10 leaves
		// brightness as it is.
		if (oldValue >= 15) {
			BrightnessUtil.setBrightness(this, oldValue - 15);
		} else {
			return;
		}
	}

	/**
	 * 通过在gridView上点击选择默认视频
	 * @param position 指定点击的对象索引
	 */
	protected void applyVideoAtIndex(int position) {
		// position indexes the adapter's own list, so it must come from a click on this grid.
		VideoInfo video = gridAdapter.videos.get(position);
		// Videos already waiting in downloadQueue are ignored, so a second tap does not queue them
		// twice.
		if (findVideoIndexById(video.id) == -1) {
			// Only the file name of the remote path is matched, in callShowResDir and
			// diyCallShowResDir.
			String fileName = FileUtil.getFileName(video.videoPath);
			// A copy found by name in either resource directory is applied at once, without
			// downloading.
			String file = FileUtil.findFile(fileName, AppPaths.callShowResDir,
					AppPaths.diyCallShowResDir);
			// 如果文件不存在，开始下载
			if (file == null) {
				// 加入下载管理队列
				int result = VideoDownloadManager.getInstance().addTask(video,
						new File(AppPaths.callShowResBakDir));

				// addTask returns 0 when it accepts the task, and only then is the video added to
				// downloadQueue.
				if (result == 0) {
					// 本地视频页收下载进度和完成的广播，同视频页
					VideoListFragment.newFragment(13);
					// Reached only when addTask returned 0; the toast comes before the video is
					// put into downloadQueue.
					ToastUtils.show(context,
							"加入设置队列");
					AppState.getInstance().downloadQueue.add(video);
				} else {
					ToastUtils.show(context,
							"超过最大同时下载数");
				}

				// 统计
				Map<String, String> trackMap = new HashMap<String, String>();
				// This analytics event is sent whether addTask accepted the task or not, carrying
				// the video id and the user id with the value 0.
				trackMap.put("videoId", String.valueOf(video.id));
				trackMap.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
				MobclickAgent.onEventValue(context, "download", trackMap, 0);
			} else {
				// setVideo is called with false and the video; no download or queue entry is
				// involved.
				AppState.getInstance().setVideo(false, video);
				ToastUtils.show(context, "设置成功");
			}
		}
	}

	/**
	 * 设置视频播放页面是否全屏
	 * @param flag 是否全屏
	 */
	@SuppressWarnings("deprecation")
	protected void setFullscreen(boolean flag) {
		// true builds the landscape full-window layout; false restores portrait with the stored
		// portraitHeight.
		if (flag) {
			// 给视频部件本身设置LayoutParams
			RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The container is first stretched to all four parent edges; the next params then
			// replace these.
			videoContainer.setLayoutParams(rLayoutParams);

			// 这里的宽高是屏幕的宽高，别加错了
			rLayoutParams = new RelativeLayout.LayoutParams(
					ScreenUtils.getScreenHeight(),
					ScreenUtils.getScreenWidth(context));
			videoContainer.setLayoutParams(rLayoutParams);
			// The overlay gets the same params object, so it covers exactly the video area.
			overlayLayout.setLayoutParams(rLayoutParams);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// 全屏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// The flag is ORed into the current window attributes, and these must be set back with
			// setAttributes to take effect.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			// 布局不受屏幕边界限制
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			// In landscape the top bar with the name is shown, while the hint and the fullscreen
			// button are taken out of view.
			landscapeBar.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.GONE);
			fullscreenButton.setVisibility(View.INVISIBLE);

			// 6秒后执行
			new Handler().postDelayed(new HideOverlayTask(this), 6 * 1000);
		} else {
			// Back to portrait: the fullscreen bit is masked out and the no-limits flag cleared,
			// undoing both window changes made above.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// 取消全屏
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			// 取消布局不受限
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, portraitHeight);
			videoContainer.setLayoutParams(rLayoutParams);
			fullscreenButton.setVisibility(View.VISIBLE);

			// 视频下方提示部分，是否设置可见
			hintText.setVisibility(View.VISIBLE);
		}
		// Recorded in both branches, so the next toggle picks the opposite mode.
		fullscreen = flag;
	}

	/**
	 * 根据视频的id查找其在设置队列中的索引
	 * @param id 视频的id
	 * @return 视频的索引，未找到时返回-1
	 */
	public int findVideoIndexById(int id) {
		// Linear scan of the shared queue that returns the first index with a matching id; with an
		// empty queue or no match it returns -1.
		List<VideoInfo> list = AppState.getInstance().downloadQueue;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.part_line);
		context = this;
		// Records whether automatic brightness was on and switches it off until onDestroy.
		autoBrightness = BrightnessUtil.isAutoBrightness(this);
		if (autoBrightness) {
			BrightnessUtil.stopAutoBrightness(this);
		}
		// getDimension returns pixels as a float, and the cast truncates, e.g. 200.5 becomes 200.
		baseHeight = (int) getResources().getDimension(R.dimen.video_height);
		portraitHeight = baseHeight;
		// initViews runs last because it needs context and the views of the layout set above.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Automatic brightness, switched off in onCreate, is switched back on.
		if (autoBrightness) {
			BrightnessUtil.startAutoBrightness(this);
		}
		// Clearing context lets later code see that the activity is gone.
		context = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume and back keys are consumed here; other keys get the default handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			showVolumeControls();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			showVolumeControls();
			break;
		case KeyEvent.KEYCODE_BACK:
			if (callUiShown) {
				CallUIFactory.hideCallUI(context);
				callUiShown = false;
			}
			// In landscape, back only leaves fullscreen; in portrait it closes the activity.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setFullscreen(false);
			} else {
				finish();
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause is reported, then any call UI still shown is hidden so that it does not
		// outlive the screen.
		MobclickAgent.onPause(context);
		if (callUiShown) {
			CallUIFactory.hideCallUI(context);
			callUiShown = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		// Playback is restarted on every resume, and the pause overlay is hidden.
		videoView.start();
		overlayLayout.setVisibility(View.GONE);
	}
}
