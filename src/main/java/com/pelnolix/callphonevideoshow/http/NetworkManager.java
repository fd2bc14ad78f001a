/*
 * Sends form-encoded POST requests on a new thread per call and hands the parsed JSON reply back
 * on the main thread. A reply counts only when its code field is 0. The generic path then routes
 * it by its what code to shared state or to whichever screen instance is open, and drops it
 * otherwise. The video-list variant parses on the worker thread and updates a VideoListFragment
 * directly. resolveUrl lets a system property swap the built-in host for another server.
 */
package com.pelnolix.callphonevideoshow.http;

import android.os.Handler;
import android.os.Looper;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.object.RechargeRecord;
import com.pelnolix.callphonevideoshow.object.UserInfo;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.Memory;
import com.pelnolix.callphonevideoshow.show.videoShow.MyCard;
import com.pelnolix.callphonevideoshow.show.videoShow.VideoListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网络请求：POST表单，后台线程执行，回复（JSON）在主线程交给调用者
 * what: 1更新用户信息/消费, 3名片视频信息, 7视频列表, 9播放计数, 11消费记录, 12充值记录
 */
public class NetworkManager {

	private static final String HOST = "http://203.0.113.10";

	/**
	 * Bound to the main looper, so replies touch views on the UI thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 服务器地址可由系统属性callshow.server替换 */
	public static String resolveUrl(String url) {
		String server = System.getProperty("callshow.server");
		// Only URLs that start with the built-in host are rewritten; the host prefix is swapped
		// and the rest of the URL, path and query, is kept.
		if (server != null && url.startsWith(HOST)) {
			return server + url.substring(HOST.length());
		}
		return url;
	}

	/** 发送请求，回复由what决定处理方式 */
	public static void request(int what, String url, String body) {
		// No callback object is passed, so case 3 accepts any open card.
		request(null, what, url, body, null);
	}

	public static void request(final Object cb, final int what, final String url, final String body, Object extra) {
		// Each call starts its own thread, and nothing limits how many run at once.
		new Thread() {
			@Override
			public void run() {
				final JSONObject reply = post(url, body);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handleReply(cb, what, reply);
					}
				});
			}
		}.start();
	}

	/** 视频列表：结果追加到cb.videos（列表的第一页替换原有内容）；回复带有精彩页的标签标题 */
	public static void request(final VideoListFragment cb, final int what, final String url, final String body,
			final String whichPage, final String lastId, final int place) {
		new Thread() {
			@Override
			public void run() {
				final JSONObject reply = post(url, body);
				// Parsing happens on the worker thread; a failed reply, or one with a non-zero
				// code, leaves the list null.
				final List<VideoInfo> list = isOk(reply) ? parseVideos(reply.optJSONArray("videos")) : null;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						boolean success = list != null;
						if (success) {
							// The first page replaces the list, and later pages append to it.
							if (cb.isFirstPage()) {
								cb.videos.clear();
							}
							cb.videos.addAll(list);
							cb.onDataReset();
							updateTabTitles(reply.optJSONArray("tabTitles"));
						}
						// Both callbacks also run on failure, so the fragment can end its loading
						// state.
						cb.onLoadResult(success, place);
						cb.onRefreshFinished(success);
					}
				});
			}
		}.start();
	}

	/** 标签标题有变化时重新加载精彩页的标签 */
	private static void updateTabTitles(JSONArray array) {
		// A missing array gives length 0, which leaves the titles unchanged.
		String[] titles = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = array.optString(i);
		}
		// Arrays.equals compares element by element, so the tabs reload only when a title or the
		// count differs.
		if (titles.length > 0 && !Arrays.equals(titles, AppState.getInstance().tabTitles)) {
			AppState.getInstance().tabTitles = titles;
			if (MainActivity.instance instanceof MainActivity) {
				((MainActivity) MainActivity.instance).reloadShowTabs();
			}
		}
	}

	/** 视频列表请求参数 */
	public static String buildParams(int orderBy, int videoTypeMain, boolean marvellous, boolean sw, boolean freeCost,
			String whichPage, int lastId, String keyword) {
		// Booleans go out as 1 or 0, and the two free-text values are URL-encoded, with null sent
		// as empty. For example, orderBy 2, marvellous true and keyword null give
		// orderBy=2&…&marvellous=1&…&keyword=.
		return "orderBy=" + orderBy + "&videoTypeMain=" + videoTypeMain + "&marvellous=" + (marvellous ? 1 : 0)
				+ "&sw=" + (sw ? 1 : 0) + "&freeCost=" + (freeCost ? 1 : 0) + "&whichPage=" + encode(whichPage)
				+ "&lastId=" + lastId + "&keyword=" + encode(keyword);
	}

	private static void handleReply(Object cb, int what, JSONObject reply) {
		// Failed requests and non-zero codes are dropped without any callback.
		if (!isOk(reply)) {
			return;
		}
		switch (what) {
		case 1:
			JSONObject user = reply.optJSONObject("user");
			if (user != null) {
				saveUser(user);
				// 菜单显示新号码，号码告诉后台服务
				if (MainActivity.instance instanceof MainActivity) {
					((MainActivity) MainActivity.instance).refreshMenuAndHome();
				}
			}
			// 消费成功后播放
			String videoPath = reply.optString("videoPath", "");
			if (!videoPath.equals("") && VideoEffectShowActivity.instance != null) {
				VideoEffectShowActivity.instance.onPurchaseSuccess(videoPath);
			}
			break;
		case 3:
			JSONObject video = reply.optJSONObject("video");
			// 界面已关闭时不再显示
			Object card = MyCard.context;
			// Shown only while a MyCard is open, and when a callback was given, only if it is that
			// same card.
			if (video != null && card instanceof MyCard && (cb == null || cb == card)) {
				((MyCard) card).showMedia(video.optString("title"), video.optString("videoPath"));
			}
			break;
		case 11:
			if (Memory.activity instanceof Memory) {
				((Memory) Memory.activity).showConsumeRecords(parseVideos(reply.optJSONArray("records")));
			}
			break;
		case 12:
			if (Memory.activity instanceof Memory) {
				List<RechargeRecord> records = new ArrayList<RechargeRecord>();
				JSONArray array = reply.optJSONArray("records");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					// Entries that are not objects are skipped.
					if (item == null) {
						continue;
					}
					RechargeRecord record = new RechargeRecord();
					record.time = item.optString("time");
					record.code = item.optString("code");
					record.recharge = item.optInt("recharge");
					records.add(record);
				}
				((Memory) Memory.activity).showRechargeRecords(records);
			}
			break;
		// Any other what, 7 and 9 included, is ignored here.
		default:
			break;
		}
	}

	/** 服务器返回的用户信息 */
	private static void saveUser(JSONObject user) {
		AppState app = AppState.getInstance();
		UserInfo info = app.userInfo;
		// Each field keeps its current value when the reply leaves it out, and all five are then
		// written back to preferences.
		info.id = user.optInt("id", info.id);
		info.phoneNum = user.optString("phoneNum", info.phoneNum);
		info.isVip = user.optString("isVip", info.isVip);
		info.gold = user.optInt("gold", info.gold);
		info.defaultCardVideoId = user.optInt("defaultCardVideoId", info.defaultCardVideoId);
		app.preferences.putInt("userId", info.id);
		app.preferences.putString("myPhoneNumber", info.phoneNum);
		app.preferences.putString("isVip", info.isVip);
		app.preferences.putInt("myGold", info.gold);
		app.preferences.putInt("defaultCardVideoId", info.defaultCardVideoId);
	}

	private static List<VideoInfo> parseVideos(JSONArray array) {
		List<VideoInfo> list = new ArrayList<VideoInfo>();
		// A null array gives an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				list.add(parseVideo(item));
			}
		}
		return list;
	}

	private static VideoInfo parseVideo(JSONObject item) {
		VideoInfo info = new VideoInfo();
		// Missing fields read as 0 or as the empty string.
		info.id = item.optInt("id");
		info.title = item.optString("title");
		info.imgPath = item.optString("imgPath");
		info.videoPath = item.optString("videoPath");
		info.videoTypeMain = item.optInt("videoTypeMain");
		info.price = item.optInt("price");
		info.time = item.optString("time");
		return info;
	}

	private static boolean isOk(JSONObject reply) {
		// A missing code reads as -1 and counts as a failure.
		return reply != null && reply.optInt("code", -1) == 0;
	}

	/** POST表单，返回解析后的JSON，失败返回null */
	public static JSONObject post(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
			// Connect and read timeouts of 10 and 20 seconds bound how long the worker thread
			// waits.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 yields null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return new JSONObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, early returns included.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(String value) {
		try {
			// Null becomes empty, so the parameter is sent with no value.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
