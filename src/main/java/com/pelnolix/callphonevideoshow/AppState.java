/*
 * Process-wide state, built lazily from the application context. The constructor seeds missing
 * preferences, loads the user and the default video, and restores the answer style into
 * CallUIFactory. Setters write through PrefsWriter and then notify the background service by way
 * of MainActivity, with code 1 for the video switch and code 2 for the default video path. The
 * static helpers read the switch and the default path straight from preferences, so
 * phoneStateService can use them without building this object.
 */
package com.pelnolix.callphonevideoshow;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.galleno.phoneshow.widget.CallUIFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pelnolix.callphonevideoshow.object.LinkmenManager;
import com.pelnolix.callphonevideoshow.object.PublishItem;
import com.pelnolix.callphonevideoshow.object.UserInfo;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.object.VideoRepository;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.tools.AppInitializer;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态（单例）：用户、当前/默认视频、下载队列、存储、图片加载与支付回调
 */
public class AppState {

	/** 通话状态：0空闲，1拨出，4来电响铃，5接听 */
	public static int callState = 0;
	/** 来电界面来源：1使用设置中的号码对应视频 */
	public static int showMode = 0;

	private static AppState instance;

	public final Context context;
	public final PrefsWriter preferences;
	public final UserInfo userInfo = new UserInfo();

	/** 当前查看的视频 */
	public VideoInfo currentVideo = new VideoInfo();
	/** 默认来电视频 */
	public VideoInfo defaultCardVideo;

	/** 下载（设置）队列 */
	public List<VideoInfo> downloadQueue = new ArrayList<VideoInfo>();

	public final ImageLoader imageLoader = ImageLoader.getInstance();
	public final DisplayImageOptions displayOptions;
	public final DisplayImageOptions imageOptions;
	public final DisplayImageOptions coverOptions;

	public final VideoRepository videoStore = new VideoRepository(false);
	public final LinkmenManager linkmenManager;
	/** 待推荐视频的联系人号码 */
	public List<String> pendingContacts = new ArrayList<String>();
	public List<PublishItem> publishItems = new ArrayList<PublishItem>();

	public String[] tabTitles = { "热门", "电影", "秀豆区", "其他", "图片" };
	public int refreshState;
	public boolean showUpgradeEntries;
	public boolean developerMode;

	/** 待支付的会员价格 / 充值秀豆数 */
	public int vipPrice;
	public int rechargeAmount;
	/** 输入框的数值 */
	public int inputNumber;

	private AppState(Context context) {
		this.context = context;
		preferences = PrefsWriter.getInstance(context);
		// Seeds a default only when the key is absent, so values already written by onPaySuccess
		// or saveUser are kept.
		if (!preferences.hasValue("isVip")) {
			preferences.putString("isVip", "1");
		}
		if (!preferences.hasValue("defaultVideoPath")) {
			preferences.putString("defaultVideoPath", AppPaths.callShowResDir + "defaultring.mp4");
		}
		userInfo.id = preferences.getInt("userId");
		userInfo.phoneNum = preferences.getString("myPhoneNumber");
		userInfo.isVip = preferences.getString("isVip");
		userInfo.gold = preferences.getInt("myGold");
		userInfo.defaultCardVideoId = preferences.getInt("defaultCardVideoId");

		defaultCardVideo = readDefaultVideo();
		if (preferences.hasValue("answerMode")) {
			// The stored text must match a UIType constant name exactly, because Enum.valueOf
			// throws otherwise.
			CallUIFactory.currentUIType = CallUIFactory.UIType.valueOf(preferences.getString("answerMode"));
		}

		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
		coverOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

		linkmenManager = new LinkmenManager(context);
	}

	public static synchronized AppState getInstance() {
		if (instance == null) {
			// Built once under the class lock; later calls return the same object.
			instance = new AppState(AppInitializer.getInstance().appContext);
		}
		return instance;
	}

	/** 来电视频开关 */
	public static Boolean isShowVideo(Context context) {
		// Follows the same rule as isNotificationEnabled.
		return isNotificationEnabled(context);
	}

	/** 默认来电视频路径 */
	public static String getDefaultVideoPath(Context context) {
		return PrefsWriter.getInstance(context).getString("defaultVideoPath");
	}

	/** 来电视频开关，未设置时为打开 */
	public static boolean isNotificationEnabled(Context context) {
		PrefsWriter prefs = PrefsWriter.getInstance(context);
		// Unset counts as on; a stored 1 is on, and any other number, 0 included, is off.
		return !prefs.hasValue("isShowVideo") || prefs.getInt("isShowVideo") == 1;
	}

	public void setNotificationEnabled(boolean enabled) {
		preferences.putInt("isShowVideo", enabled ? 1 : 0);
		// Code 1 carries the new switch value to the background service.
		sendToService(1, enabled, null);
	}

	public int findDownloadIndex(int videoId) {
		for (int i = 0; i < downloadQueue.size(); i++) {
			if (downloadQueue.get(i).id == videoId) {
				// The first match wins; -1 means the id is not queued.
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param downloaded true：下载完成，存为本地视频；false：设为默认来电视频
	 */
	public void setVideo(boolean downloaded, VideoInfo video) {
		if (downloaded) {
			List<VideoInfo> list = new ArrayList<VideoInfo>();
			list.add(video);
			// The single video goes through the same save call that takes a list.
			videoStore.saveVideos(false, true, list);
		} else {
			// The copy takes a local file path when one is found, so the call screen plays from
			// disk.
			VideoInfo info = new VideoInfo(video.id, video.title, video.time, video.imgPath,
					localPath(video.videoPath), video.onlyLook);
			defaultCardVideo = info;
			JSONObject json = new JSONObject();
			try {
				json.put("id", info.id);
				json.put("title", info.title);
				json.put("imgPath", info.imgPath);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The path is kept under its own key rather than in the JSON; readDefaultVideo and
			// getDefaultVideoPath read it from there.
			preferences.putString("defaultVideo", json.toString());
			preferences.putString("defaultVideoPath", info.videoPath);
			// Code 2 gives the background service the new default path.
			sendToService(2, null, info.videoPath);
		}
		if (VideoEffectShowActivity.instance != null) {
			// Receives the video passed in, not the copy that holds the local path.
			VideoEffectShowActivity.instance.onVideoSetResult(video);
		}
	}

	/** 把当前视频设为默认来电视频 */
	public void updateDefault(boolean downloaded) {
		setVideo(downloaded, currentVideo);
	}

	public boolean isDefaultVideo(int videoId) {
		// With nothing saved, the default's id is -1, so only -1 matches.
		return defaultCardVideo.id == videoId;
	}

	/** 为联系人设置来电视频 */
	public void setLinkmenVideo(int videoId, String number) {
		VideoInfo video = videoStore.getVideoById(videoId);
		// 草稿不在视频库中，是当前视频
		if (video == null && videoId == currentVideo.id) {
			video = currentVideo;
		} else if (video == null) {
			video = new VideoInfo();
			video.id = videoId;
		}
		// Rewrites the path on whichever object was picked before handing it to the contact
		// manager.
		video.videoPath = localPath(video.videoPath);
		linkmenManager.setVideo(number, video);
	}

	public void setFriendVideo(int videoId, List<String> numbers) {
		for (String number : numbers) {
			setLinkmenVideo(videoId, number);
		}
	}

	public boolean isWeixinInstalled(Context context) {
		try {
			// The lookup throws NameNotFoundException when the package is absent, which is the
			// false case.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 支付成功：开通会员（vipPrice 10/20/30元 对应等级2/3/4）或充值秀豆（rechargeAmount）
	 */
	public void onPaySuccess() {
		// Membership wins over a recharge when both are set. For example, vipPrice 20 gives
		// 20/10+1 = 3, and 15 would give 2 through integer division.
		if (vipPrice > 0) {
			userInfo.isVip = String.valueOf(vipPrice / 10 + 1);
			preferences.putString("isVip", userInfo.isVip);
		} else if (rechargeAmount > 0) {
			userInfo.gold += rechargeAmount;
			preferences.putInt("myGold", userInfo.gold);
		}
		// Both amounts are cleared, so a repeated callback does not apply the payment twice.
		vipPrice = 0;
		rechargeAmount = 0;
	}

	/** 退出时释放 */
	public void release() {
		imageLoader.stop();
		videoStore.close();
	}

	/** 已下载到本地时返回本地文件路径 */
	private String localPath(String videoPath) {
		// Null paths and existing local files come back unchanged.
		if (videoPath == null || new File(videoPath).exists()) {
			return videoPath;
		}
		// Otherwise it searches the two resource folders for the name FileUtil.getFileName derives
		// from the path, and falls back to the path it was given.
		String path = FileUtil.findFile(FileUtil.getFileName(videoPath), AppPaths.callShowResDir,
				AppPaths.diyCallShowResDir);
		return (path != null) ? path : videoPath;
	}

	private VideoInfo readDefaultVideo() {
		VideoInfo info = new VideoInfo();
		info.id = -1;
		info.imgPath = AppPaths.appShowPicDir + "defaultpic.png";
		info.videoPath = getDefaultVideoPath(context);
		String saved = preferences.getString("defaultVideo");
		// With nothing saved, the defaults above stand: id -1, the bundled picture and the stored
		// path.
		if (!saved.equals("")) {
			try {
				JSONObject json = new JSONObject(saved);
				// Missing fields fall back to -1 for the id and null for the title and image; a
				// parse failure keeps the defaults set so far.
				info.id = json.optInt("id", -1);
				info.title = json.optString("title", null);
				info.imgPath = json.optString("imgPath", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	/** 通知后台服务：1开关变化，2默认视频变化 */
	private void sendToService(int what, Boolean flag, String videoPath) {
		// When MainActivity.instance is not a MainActivity, the message is dropped.
		if (MainActivity.instance instanceof MainActivity) {
			((MainActivity) MainActivity.instance).sendMessageToService(what, flag, videoPath, null);
		}
	}
}
