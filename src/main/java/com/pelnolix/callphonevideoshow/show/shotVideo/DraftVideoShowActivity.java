/*
 * Plays back a just-recorded draft video in a loop and offers actions on it: save a copy under a
 * typed name, upload it, set it as the ringtone video or as a contact's video, or go back and
 * record again. initView reads the video path from the launching intent, builds a thumbnail and a
 * VideoInfo, starts playback and wires the action views to onClick. Progress comes from
 * VideoPreparedListener, ProgressUpdateThread and ProgressHandler, and replay from
 * VideoCompletionListener. The static currentInstance, set in onCreate and cleared in onDestroy,
 * is the context the dialog listeners use.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.BindPhoneDialog;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.show.videoShow.CardVideoListFragment;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.VideoUploadTask;

import java.io.File;

public class DraftVideoShowActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Shared with the listener classes in this package, which show toasts, hide the keyboard and
	 * open screens through it.
	 */
	public static DraftVideoShowActivity currentInstance;
	SeekBar progressBar;
	Handler progressHandler;
	VideoView videoView;

	/**
	 * Taken from the "from_diy" extra; 1 shows the upper action bar, and any other value,
	 * including the default 0, shows the lower one.
	 */
	private int source;
	/**
	 * Path of the video on screen; read by SaveClickListener and UploadClickListener, and deleted
	 * when the user goes back to record again.
	 */
	String videoPath;
	private VideoInfo videoInfo;
	/**
	 * Built in initView by FileUtil.saveVideoThumbnail; together with videoPath it makes up the
	 * upload archive.
	 */
	protected String thumbnailPath;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_text_diy_ring_setnum:// 自拍视频保存
			// Saving copies the video under the name typed in this dialog; see SaveClickListener.
			PhoneNumberDialog numDialog = new PhoneNumberDialog(currentInstance);
			numDialog.getPhoneInput().setHint(R.string.dialog_save_hint);
			numDialog.setCancelListener(new DialogCancelListener(this, numDialog));
			numDialog.setConfirmListener(new SaveClickListener(this, numDialog));
			numDialog.show();
			break;

		case R.id.phone_bind_up:
		case R.id.phone_bind_up_below:
			// Both bind buttons open the same dialog; confirm goes to UploadClickListener, and
			// cancel closes this screen as well as the dialog.
			PhoneNumberDialog phoneDialog = new PhoneNumberDialog(currentInstance);
			phoneDialog.getPhoneInput().setHint(R.string.dialog_save_hint);
			phoneDialog.setCancelListener(new UploadCancelListener(this, phoneDialog));
			phoneDialog.setConfirmListener(new UploadClickListener(this, phoneDialog));
			phoneDialog.show();
			break;

		case R.id.examine_upload:
		case R.id.examine_upload_below:
			// A missing phone number, or one stored as the text "null" or as empty, sends the user
			// to bind a phone first and skips the upload.
			if(AppState.getInstance().userInfo.phoneNum==null||AppState.getInstance().userInfo.phoneNum.equals("null")||AppState.getInstance().userInfo.phoneNum.equals("")) {
				BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(currentInstance);
				bindPhoneDialog.show();
				break;
			}
			// Set before the network check, so currentVideo changes even when nothing is uploaded.
			AppState.getInstance().currentVideo = videoInfo;
			if (FileUtil.isNetworkAvailable(DraftVideoShowActivity.currentInstance, "WIFI")) {
				// 上传到服务器
				if(videoPath!=null&& thumbnailPath!=null) {
					String[] filePaths=new String[2];
					filePaths[0]=videoPath;
					filePaths[1]=thumbnailPath;
					// The archive goes in the draft directory, named after the video file plus
					// ".zip".
					String zipPath=AppPaths.draftDir+ FileUtil.getFileName(videoPath)+".zip";
					int result= FileUtil.zipFiles(filePaths,zipPath,20);
					// 0 starts the upload, 1 shows the size message, which matches the 20 passed
					// to zipFiles, and any other value shows a generic failure.
					if(result==0){
						// This path passes 0 and the video's file name, where UploadClickListener
						// passes 1 and the text typed in its dialog.
						VideoUploadTask task=new VideoUploadTask(currentInstance,0,null);
						task.execute(new String[]{"http://203.0.113.10/dong/upload.php", zipPath, videoPath, thumbnailPath, FileUtil.getFileName(videoPath)});

					}else if(result==1){
						Toast.makeText(DraftVideoShowActivity.currentInstance, "文件请控制在20M内", Toast.LENGTH_SHORT).show();

					}else{
						Toast.makeText(DraftVideoShowActivity.currentInstance,"设置上传失败", Toast.LENGTH_SHORT).show();

					}
				}
			} else {
				Toast.makeText(DraftVideoShowActivity.currentInstance, "请在WIFI模式下上传", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.set_jxlx_video:
		case R.id.set_jxlx_video_before:// 跳转到联系人来电视频设置
			AppState.getInstance().currentVideo = videoInfo;
			Intent linkmensIntent = new Intent(currentInstance, LinkmensRingActivity.class);
			linkmensIntent.putExtra(LinkmensRingActivity.SET_BY_TYPE_KEY,LinkmensRingActivity.MODE_SET_VIDEO);
			// videoInfo.id is -1 here, as built in initView.
			linkmensIntent.putExtra(CardVideoListFragment.selectedVideoIdKey, videoInfo.id);
			currentInstance.startActivity(linkmensIntent);
			break;

		case R.id.set_ring:
		case R.id.set_ring_below:// 设置视频彩铃
			AppState.getInstance().currentVideo = videoInfo;
			// Applies the draft as the video ringtone, then closes this screen.
			AppState.getInstance().setVideo(false,videoInfo);
			Toast.makeText(currentInstance, "设置成功", Toast.LENGTH_SHORT).show();

			finish();
			break;
		case R.id.btn_back:// 返回
			finish();
			break;

		case R.id.record_upload:// 跳转到录音界面
			Intent recordIntent = new Intent(currentInstance,RecordAudioActivity.class);
			currentInstance.startActivity(recordIntent);
			this.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			// finish() only schedules the close, so the file delete below still runs in this call.
			finish();
			FileUtil.deleteFile(new File(videoPath));
			break;
		}
	}

	private void initView() {
		Log.e("zan", "------initView-----");
		Intent intent = getIntent();
		// Passed by RecordAudioActivity.stopAndOpenDraft, which sets no "from_diy" extra, so a
		// draft opened from there shows the lower bar.
		videoPath = intent.getStringExtra("videoPath");
		Log.e("zan", "------videoFileNamePath-----" + videoPath);
		source = intent.getIntExtra("from_diy", 0);
		RelativeLayout upperBar = (RelativeLayout) this
				.findViewById(R.id.diyring_setnum_up);
		RelativeLayout lowerBar = (RelativeLayout) this
				.findViewById(R.id.diyring_setnum);
		if (source == 1) {
			upperBar.setVisibility(View.VISIBLE);
			lowerBar.setVisibility(View.GONE);
		} else {
			upperBar.setVisibility(View.GONE);
			lowerBar.setVisibility(View.VISIBLE);
		}
		// Saved anew here rather than taken from the intent; RecordAudioActivity derives its own
		// thumbnailPath the same way.
		thumbnailPath = FileUtil.saveVideoThumbnail(AppPaths.draftAppShowPicDir,videoPath);

		videoInfo = new VideoInfo(-1,null,null,thumbnailPath,videoPath,true);
		Uri uri=Uri.parse(videoPath);
		Log.e("zan", "------uri-----" + uri);
		videoView = (VideoView) findViewById(R.id.show_video_view);
		videoView.setVideoURI(uri);
		videoView.start();
		Log.e("zan", "------videoView.start()-----");
		videoView.requestFocus();
		progressBar = (SeekBar) findViewById(R.id.progress);
		// The prepared listener starts progress updates and the completion listener replays after
		// a pause, so the clip loops until the screen closes.
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.btn_text_diy_ring_setnum)).setOnClickListener(this);
		RelativeLayout bindPhone = (RelativeLayout) findViewById(R.id.phone_bind_up);
		RelativeLayout bindPhoneBelow = (RelativeLayout) findViewById(R.id.phone_bind_up_below);
		bindPhone.setOnClickListener(this);
		bindPhoneBelow.setOnClickListener(this);
		RelativeLayout upload = (RelativeLayout) findViewById(R.id.examine_upload);
		RelativeLayout uploadBelow = (RelativeLayout) findViewById(R.id.examine_upload_below);
		upload.setOnClickListener(this);
		uploadBelow.setOnClickListener(this);
		RelativeLayout setRing = (RelativeLayout) findViewById(R.id.set_ring);
		RelativeLayout setRingBelow = (RelativeLayout) findViewById(R.id.set_ring_below);
		setRing.setOnClickListener(this);
		setRingBelow.setOnClickListener(this);
		RelativeLayout setLinkRing = (RelativeLayout) findViewById(R.id.set_jxlx_video);
		RelativeLayout setLinkRingBefore = (RelativeLayout) findViewById(R.id.set_jxlx_video_before);
		setLinkRing.setOnClickListener(this);
		setLinkRingBefore.setOnClickListener(this);
		RelativeLayout recordLayout = (RelativeLayout) findViewById(R.id.record_upload);
		recordLayout.setOnClickListener(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_video_draft);
		Log.e("zan", "------onCreate-----");
		// Assigned before initView, and so before any click, because the dialogs and toasts opened
		// from onClick use it as their context.
		currentInstance = this;

		initView();
	}

	public void onDestroy() {
		// Cleared so the static field does not keep a destroyed activity.
		currentInstance=null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
