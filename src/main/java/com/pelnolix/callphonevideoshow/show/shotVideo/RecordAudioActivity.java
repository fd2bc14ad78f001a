/*
 * Records a video from a camera preview in a SurfaceView and hands the file to the draft screen.
 * RecordSurfaceCallback opens the front camera once the surface exists; the record button locks
 * portrait and calls startRecording, which starts a VideoRecorder and a one-second
 * RecordTimerTask. The finish icon calls stopAndOpenDraft, which stops recording, saves a
 * thumbnail and opens DraftVideoShowActivity with videoPath. RetakeClickListener deletes the file
 * and starts over with a fresh recorder, and a switch to landscape swaps in a separate record and
 * finish pair.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;
import com.pelnolix.callphonevideoshow.tools.VideoRecorder;

import java.io.IOException;
import java.util.Timer;

/*------------------------------拍摄视频界面-----------------*/
@SuppressLint("NewApi")
public class RecordAudioActivity extends Activity {

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static RecordAudioActivity instance;
	/**
	 * Looked up and wired only in onConfigurationChanged when the screen turns landscape.
	 */
	Button landscapeButton;
	/**
	 * Null until the first recording starts; replaced by each startTimer call.
	 */
	Timer timer;
	/**
	 * Replaced by RetakeClickListener with a new instance; the surface callback and onDestroy
	 * reach it through this field.
	 */
	VideoRecorder recorder;
	private View rootView;
	private View controlsView;
	protected String thumbnailPath;
	protected String videoPath;
	private Button switchCameraButton;
	// 完成拍摄
	ImageView finishIcon;
	//布局视图，surfaceView
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	//点击录制按钮
	protected Button recordButton;
	private TextView statusText;
	//点击重新录制按钮
	private ImageView retakeIcon;
	protected TextView hintView;
	//默认true,表示录制竖屏视频；false，录制横屏视频
	public boolean portrait=true;

	/**
	 * Ticks every 1000 ms, the first one second after the start. Each call creates a fresh Timer;
	 * stopAndOpenDraft, the retake listener and onDestroy cancel the current one.
	 */
	protected void startTimer() {
		timer = new Timer();
		timer.schedule (new RecordTimerTask(this),1000, 1000);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the portrait record button and wires the landscape button and finish
		// icon, binding new listeners on every switch to landscape.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			portrait=false;
			ToastUtils.show(instance,"横屏");
			recordButton.setVisibility(View.GONE);
			landscapeButton= (Button) findViewById(R.id.undo_btn_landscape);
			ImageView recordFinish=(ImageView) findViewById(R.id.finish_record_landscape);
			landscapeButton.setVisibility(View.VISIBLE);
			landscapeButton.setOnClickListener(new LandscapeClickListener(this,recordFinish));
			recordFinish.setOnClickListener(new LandscapeFinishClickListener(this));

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			portrait=true;
			ToastUtils.show(instance,"竖屏");
			recordButton.setVisibility(View.VISIBLE);
			findViewById(R.id.undo_btn_landscape).setVisibility(View.GONE);

		}
		// After either orientation the camera is reopened with the facing the recorder last used;
		// an IOException is only printed.
		try {
			recorder.openCamera(surfaceView, recorder.frontCamera);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	//停止录制并返回草稿界面
	final void stopAndOpenDraft(){
		// Expects a running recording, since videoPath and timer are set only by startRecording or
		// a retake.
		recorder.stopRecording();
		// Derived the same way as DraftVideoShowActivity.thumbnailPath.
		thumbnailPath = FileUtil.saveVideoThumbnail
				(AppPaths.draftAppShowPicDir, videoPath);
		//时间停止运行
		timer.cancel();
		controlsView.setVisibility(View.GONE);
		Intent intent2Draft = new Intent(instance,
				DraftVideoShowActivity.class);
		intent2Draft.putExtra("videoPath", videoPath);
		instance.startActivity(intent2Draft);
		finish();
	}

	final void startRecording() {
			hintView.setVisibility(View.VISIBLE);
			switchCameraButton.setVisibility(View.GONE);
			recorder.startRecording(surfaceView);
			startTimer();
			// Copied from the recorder after it starts; stopAndOpenDraft and the retake listener
			// rely on it.
			videoPath = recorder.outputPath;
			recordButton.setVisibility(View.GONE);
			retakeIcon.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			//竖屏状态下才显示完成图标
			if(portrait==true){
				finishIcon.setVisibility(View.VISIBLE);
			}
	}

	// surfaceView 创建、变化和销毁时的回调
	SurfaceHolder.Callback surfaceCallback = new RecordSurfaceCallback(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event finishes; held-key repeats go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		instance=null;
		// timer stays null if no recording was started.
		if (timer != null) {
			timer.cancel();
		}
		// Releasing again after surfaceDestroyed does nothing.
		if(recorder != null)
		{
			recorder.resetRecording();
		}
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getLayoutInflater();
		rootView=LayoutInflater.from(this).inflate
				(R.layout.recorder_audio, null);
		setContentView(rootView);
		instance = this;
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();

		// surfaceCallback is a field initialiser, so it exists before this call;
		// RetakeClickListener registers it again.
		surfaceHolder.addCallback(surfaceCallback);
		surfaceHolder.setType (SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// surfaceCreated runs only after the view is attached, after onCreate returns, so this
		// recorder is ready when it opens the camera.
		recorder = new VideoRecorder();
		//点击时完成
		finishIcon = (ImageView) findViewById(R.id.finish_record);
		//显示录制时间
		statusText = (TextView) findViewById(R.id.status_text);
		//undo 重新开始
		retakeIcon = (ImageView) findViewById(R.id.undo_record);
		retakeIcon.setOnClickListener(new RetakeClickListener(this));
		controlsView =findViewById(R.id.controls2);

		//切换摄像头按钮
		switchCameraButton = (Button) findViewById(R.id.start);
		switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
		//点击录制按钮,recordButton
		recordButton = (Button) findViewById(R.id.start_btn);
		//竖屏拍摄
		recordButton.setOnClickListener(new PortraitClickListener(this));
		finishIcon.setOnClickListener(new FinishRecordClickListener(this));
		//遮罩层
		hintView = (TextView) findViewById(R.id.preparing);
	}
}
