/*
 * Activity that previews the user's card media and lets them pick another card video. onCreate
 * switches off automatic brightness and, when a network is present, requests the default card
 * video's info; it then builds the views and attaches listeners. Most listeners are separate
 * classes given this activity, and they work on its package-visible fields. showMedia picks an
 * image, GIF, zip frame animation or video player from the URL's extension, and setFullScreen
 * swaps between a portrait layout and a full-screen landscape one. The static context holds this
 * activity from onCreate until onDestroy clears it.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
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
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivity;
import com.pelnolix.callphonevideoshow.show.commonShow.VerticalSeekBar;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;
import com.pelnolix.callphonevideoshow.tools.MyGridView;
import com.pelnolix.callphonevideoshow.tools.ScreenUtils;

public class MyCard extends FragmentActivity {
   ImageView coverView;
    public static Context context;
    TextView hintText;
    /**
     * Portrait height of the video container, copied from the video_height dimension in onCreate
     * and restored by setFullScreen(false).
     */
    int normalHeight;
    private MyGridView recommendGrid;
    RelativeLayout videoFrame;
    /**
     * Static pixel value of the video_height dimension, shared by all instances and rewritten by
     * each onCreate.
     */
    static int defaultHeight;
    ProgressBar loadingBar;
    RelativeLayout controlsLayout;
    int displayMode = 1;
    TextView titleText;
    ImageView playPauseButton;
    GifView gifView;
    /**
     * In this class only setFullScreen writes this field, and it always holds the last argument
     * passed there.
     */
    boolean isLandscape = false;
    ImageView overlayPlayButton;
    VideoView videoView;
    RelativeLayout videoContainer;
    float lastTouchY;
    float halfScreenWidth;
    SeekBar progressSeekBar;
    float lastTouchX;
    TextView timeText;
    TextView durationText;
    ImageView volumeLabelIcon;
    private MyCardVideoListAdapter recommendAdapter;
    /**
     * Back and onPause each hide the call UI only while this is true, and then clear it.
     */
    private boolean callUiShown;
    ImageView brightnessLabelIcon;
    private boolean autoBrightness = false;
    Handler handler;
    float touchDownX;
    private int maxVolume;
    private ImageView orientationButton;
    LinearLayout landscapeControls;
    VerticalSeekBar brightnessBar;
    AudioManager audioManager;
    VerticalSeekBar volumeBar;
    float touchDownY;
    ImageView volumeSideIcon;
    ImageView brightnessSideIcon;

    /**
     * Raises brightness by 15 only when the result stays below 255. From 200 it sets 215; from 240
     * nothing changes, since 255 is not below 255. Starting from 239 gives 254, the highest value
     * these steps can reach.
     */
    void increaseBrightness(int currentBrightness) {
        if (currentBrightness < 255 && (currentBrightness + 15) < 255) {
            BrightnessUtil.setBrightness(this, currentBrightness + 15);
        }
    }

    private void initViews() {
        // Main container
        videoContainer = (RelativeLayout) findViewById(R.id.rl_card_video_container);
        orientationButton = (ImageView) findViewById(R.id.iv_orientation_toggle);
        landscapeControls = (LinearLayout) findViewById(R.id.ll_fullscreen_controls);

        // The music stream is the one that the volume keys and the slider work on.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeBar = (VerticalSeekBar) findViewById(R.id.volume_slider);
        brightnessBar = (VerticalSeekBar) findViewById(R.id.brightness_slider);
        volumeLabelIcon = (ImageView) findViewById(R.id.volume_top);
        brightnessLabelIcon = (ImageView) findViewById(R.id.brightness_top);
        volumeSideIcon = (ImageView) findViewById(R.id.volume_icon);
        brightnessSideIcon = (ImageView) findViewById(R.id.brightness_icon);
        // Divisor that showVolumeBar uses to turn the current music volume into a 0 to 100
        // progress value.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Reads the static context, so initViews must run after onCreate assigns it.
        halfScreenWidth = ScreenUtils.getScreenWidth(context) / 2;

        coverView = (ImageView) findViewById(R.id.card_imgs);
        gifView = (GifView) findViewById(R.id.card_gif);
        controlsLayout = (RelativeLayout) findViewById(R.id.player_relater);
        hintText = (TextView) findViewById(R.id.tv_show_hint);
        loadingBar = (ProgressBar) findViewById(R.id.mall_loading);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar_card_player);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        titleText = (TextView) findViewById(R.id.tv_promotion_title);
        timeText = (TextView) findViewById(R.id.wp_current_time);
        durationText = (TextView) findViewById(R.id.wp_total_time);
        videoView = (VideoView) findViewById(R.id.vv_card);
        playPauseButton = (ImageView) findViewById(R.id.mall_play_imga);
        overlayPlayButton = (ImageView) findViewById(R.id.iv_fullscreen);

        videoFrame = (RelativeLayout) findViewById(R.id.rl_card_vv_rl);
        recommendGrid = (MyGridView) findViewById(R.id.gv_set_wallpaper);
        // The recommended list is read once from the shared video store when the views are built.
        recommendAdapter = new MyCardVideoListAdapter(this, AppState.getInstance().videoStore
                .queryVideos(false, -1, -1, true));
        recommendGrid.setAdapter(recommendAdapter);

    }
    /**
     * Attaches listener objects to the views that initViews found, so it must run after initViews.
     * It also schedules HideControlsRunnable to run 5 seconds later.
     */
    private void bindListeners() {
        gifView.setOnClickListener(new MyCardControlsClickListener(this));
        coverView.setOnClickListener(new ShowControlsTapListener(this));
        findViewById(R.id.ib_back).setOnClickListener(new BackButtonClickListener(this));
        orientationButton.setOnClickListener(new ToggleFlagClickListener(this));
        hintText.setOnClickListener(new SetCardClickListener(this));
        // 在视频列表中选一个设为名片视频
        findViewById(R.id.tv_card_list).setOnClickListener(new OpenScreenClickListener(this,
                new Intent(this, CommonVideoActivity.class).putExtra("pageIndex", 7).putExtra("typeName", "设为名片视频").putExtra("displayMode", 3)));
        videoView.setOnTouchListener(new VolumeBrightnessTouchListener(this));
        overlayPlayButton.setOnClickListener(new MyCardPlayClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        new Handler().postDelayed(new HideControlsRunnable(this), 5000);
    }

    /**
     * Shows the volume slider and its icons and sets the slider to the music volume as a
     * percentage of maxVolume, using integer division: 7 of 15 gives 700 / 15 = 46. It then posts
     * HideCardViewsRunnable for 2 seconds later, and each call posts another such task.
     */
    final void showVolumeBar() {
        volumeBar.setVisibility(View.VISIBLE);
        volumeLabelIcon.setVisibility(View.VISIBLE);
        volumeSideIcon.setVisibility(View.VISIBLE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(currentVolume * 100 / maxVolume);
        new Handler().postDelayed(new HideCardViewsRunnable(this), 2000);
    }

    /**
     * Shows the brightness slider and its icons without changing the slider's progress, and posts
     * HideTopViewsRunnable for 2 seconds later.
     */
    final void showBrightnessBar() {
        brightnessBar.setVisibility(View.VISIBLE);
        brightnessLabelIcon.setVisibility(View.VISIBLE);
        brightnessSideIcon.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideTopViewsRunnable(this), 2000);
    }

    /**
     * Lowers brightness by 15 only when the value is at least 15. Then 20 becomes 5 and 15 becomes
     * 0, while 10 stays as it is, so the value never goes below 0.
     */
    public void decreaseBrightness(int val) {
        if (val >= 15) {
            BrightnessUtil.setBrightness(this, val - 15);
        }
    }

    /**
     * Sets the title and picks a viewer from the URL's extension, compared case-sensitively. A jpg
     * or png loads into coverView through the shared image loader, a gif plays in gifView and a
     * zip becomes a frame animation on coverView. Any other extension, an upper-case JPG included,
     * goes to the VideoView.
     */
    public void showMedia(String name, String url) {
        titleText.setText(name);

        if (FileUtil.getExtension(url).equals("jpg") || FileUtil.getExtension(url).equals("png")) {
            coverView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            AppState.getInstance().imageLoader.displayImage(url, coverView, AppState.getInstance().imageOptions,null);
        } else if (FileUtil.getExtension(url).equals("gif")) {
            // The GIF path is a static field on GifView, so it is set before play and is the same
            // for every GifView.
            GifView.gifPath = url;
            gifView.play();
            gifView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
        } else if (FileUtil.getExtension(url).equals("zip")) {
            coverView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            FrameAnimationLoader frameAnimationLoader = new FrameAnimationLoader();
            frameAnimationLoader.load(url, coverView);
            // The zip load is checked 3.5 s later by a delayed task that holds the same
            // FrameAnimationLoader.
            new Handler().postDelayed(new ResultCheckRunnable(this, frameAnimationLoader), 3500);
        } else {
            // Unlike the other branches, this one leaves loadingBar as it is.
            // VideoPreparedListener, attached in bindListeners, is called once the stream is
            // prepared.
            videoView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    /**
     * Full screen requests landscape, sets the fullscreen and no-limits window flags, shows the
     * landscape controls and hides the orientation button; HideOverlayRunnable runs 6 seconds
     * later. Leaving full screen requests portrait, clears both flags and gives the container back
     * its normalHeight.
     */
    protected void setFullScreen(boolean fullscreen) {
        if (fullscreen) {
            RelativeLayout.LayoutParams containerParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoContainer.setLayoutParams(containerParams);

            // The width is taken from the screen height and the height from the screen width, so
            // the box fits the axes once the screen has turned to landscape.
            RelativeLayout.LayoutParams landscapeParams =
                    new RelativeLayout.LayoutParams(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth(context));
            videoContainer.setLayoutParams(landscapeParams);
            videoFrame.setLayoutParams(landscapeParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(windowParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            landscapeControls.setVisibility(View.VISIBLE);
            orientationButton.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new HideOverlayRunnable(this), 6000);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(windowParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams portraitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, normalHeight);
            videoContainer.setLayoutParams(portraitParams);
            orientationButton.setVisibility(View.VISIBLE);
        }
        isLandscape = fullscreen;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_card);
        // Assigned before the network check and initViews, because both read the static context.
        context = this;


        // Automatic brightness is switched off so that the manual setBrightness steps take effect.
        // autoBrightness records whether it was on, so onDestroy switches it back on.
        autoBrightness = BrightnessUtil.isAutoBrightness(this);
        if (autoBrightness) {
            BrightnessUtil.stopAutoBrightness(this);
        }
        // getDimension returns pixels as a float, and the cast drops any fraction.
        defaultHeight = (int) getResources().getDimension(R.dimen.video_height);
        normalHeight = defaultHeight;

        // Load default card if network available
        if (!FileUtil.isNetworkAvailable(context, "any")) {
            // Without a network only this dialog is shown and no request is sent, but initViews
            // and bindListeners still run below.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("\u5f53\u524d\u65e0\u7f51\u7edc\u8fde\u63a5");
            builder.setPositiveButton("\u786e\u5b9a", new EmptyDialogClickListener(this));
            builder.show();
        } else {
            String url = "http://203.0.113.10/dong/getVideoSimpleInfo.php";
            // The request body is a single form-style id parameter taken from
            // userInfo.defaultCardVideoId.
            String params = "id=" + AppState.getInstance().userInfo.defaultCardVideoId;
            NetworkManager.request(null, 3, url, params, null);
        }
        initViews();
        bindListeners();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Automatic brightness, switched off in onCreate, is switched back on.
        if (autoBrightness) {
            BrightnessUtil.startAutoBrightness(this);
        }
        // Cleared so that the static field stops pointing at the destroyed activity; any later
        // read of MyCard.context gets null.
        context =null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Each key handled here returns true, so the default key handling does not also act on it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The call UI is hidden first, whether back then leaves full screen or finishes
                // the activity.
                if(callUiShown){
                    CallUIFactory.hideCallUI(context);
                    callUiShown =false;
                }
                // In landscape, back returns to portrait instead of closing the activity.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    setFullScreen(false);
                }else{
                    finish();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // FLAG_REMOVE_SOUND_AND_VIBRATE changes the volume without a sound or vibration,
                // and without the system volume panel; the in-app slider is shown instead.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                showVolumeBar();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                showVolumeBar();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause here pairs with the resume call in onResume, and both pass the
        // static context.
        MobclickAgent.onPause(context);
        // The call UI is also hidden whenever the activity leaves the foreground.
        if(callUiShown){
            CallUIFactory.hideCallUI(context);
            callUiShown =false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }
}
