/*
 * Asks the server during a call whether the other party has set a video for this number, and shows
 * it in the call UI if one exists. A factory method builds the task with a call type and runs it.
 * doInBackground posts both numbers and the type, then reduces the JSON reply to a video path or
 * null. onPostExecute waits until a fixed time after the task was built, then passes the path to
 * CallUIFactory if the call is still active.
 */
package com.pelnolix.callphonevideoshow.http.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 通话时向服务器查询对方为本机设置的视频（来电：对方名片，去电：对方彩铃），有则显示
 */
public class CallDataLoader extends AsyncTask<Void, Void, String> {

	private static final String URL = "http://203.0.113.10/dong/getCallVideo.php";

	private final Context context;
	private final String myNumber;
	private final String otherNumber;
	/** 1来电，2去电 */
	private final int callType;
	/**
	 * Captured when the task is built, on the uptime clock that Handler.postAtTime uses, so the
	 * display delay counts from the start of the lookup and not from when the reply arrives.
	 */
	private final long startTime = SystemClock.uptimeMillis();

	private CallDataLoader(Context context, String myNumber, String otherNumber, int callType) {
		this.context = context;
		this.myNumber = myNumber;
		this.otherNumber = otherNumber;
		this.callType = callType;
	}

	public static AsyncTask loadIncoming(Context context, String myNumber, String otherNumber) {
		return new CallDataLoader(context, myNumber, otherNumber, 1).execute();
	}

	public static AsyncTask loadOutgoing(Context context, String myNumber, String otherNumber) {
		return new CallDataLoader(context, myNumber, otherNumber, 2).execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		JSONObject reply;
		try {
			// String.valueOf turns a null number into the text "null" before encoding, so the
			// request is still sent.
			reply = NetworkManager.post(URL, "myPhoneNum=" + URLEncoder.encode(String.valueOf(myNumber), "UTF-8")
					+ "&otherPhoneNum=" + URLEncoder.encode(String.valueOf(otherNumber), "UTF-8") + "&callType=" + callType);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		// A missing reply, a non-zero code or an absent video object gives null, which
		// onPostExecute treats as nothing to show.
		if (reply == null || reply.optInt("code", -1) != 0 || reply.optJSONObject("video") == null) {
			return null;
		}
		String videoPath = reply.optJSONObject("video").optString("videoPath", "");
		return videoPath.equals("") ? null : videoPath;
	}

	@Override
	protected void onPostExecute(final String videoPath) {
		// 通话仍在进行时换成对方设置的视频，但在窗口显示（来电1秒、去电1.5秒后）之后
		new Handler().postAtTime(new Runnable() {
			@Override
			public void run() {
				// If the target time has already passed, postAtTime runs this at once; for
				// example, a reply arriving after 2 s on an incoming call is shown immediately.
				if (videoPath != null && !isCancelled() && AppState.callState != 0
						&& AppState.isNotificationEnabled(context)) {
					CallUIFactory.showCallUI(CallUIFactory.currentUIType, context, otherNumber, videoPath);
				}
			}
		}, startTime + (callType == 1 ? 1000 : 1500));
	}
}
