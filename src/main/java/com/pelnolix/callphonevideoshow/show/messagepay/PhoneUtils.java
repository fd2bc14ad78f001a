/*
 * Reads SIM and device identifiers through TelephonyManager and classifies the carrier from the
 * subscriber id prefix. The id readers turn a missing value or a SecurityException into an empty
 * string. getOperatorName returns null when nothing matches or anything throws. getPhoneNumber can
 * still return null if an exception occurs before it assigns a value.
 */
package com.pelnolix.callphonevideoshow.show.messagepay;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 类名：PhoneUtils
 * 描述：读取手机卡及运营商信息的工具类
 */
public class PhoneUtils {

	/**
	 * 描述：运营商标识
	 */
	public enum OperatorName {
		/**
		 * 中国移动
		 */
		CHINA_MOBILE,
		/**
		 * 中国电信
		 */
		CHINA_TELECOM,
		/**
		 * 中国联通
		 */
		CHINA_UNICOM
		
	}

	public static OperatorName getOperatorName(Context context) {
		OperatorName operator = null;
		try {
			String IMSI = getSubscriberId(context);

			// Prefixes are tried in order; 460011234567890 starts with 46001 and maps to
			// CHINA_UNICOM. An empty id matches none and falls through to the phone-type check.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
				operator = OperatorName.CHINA_MOBILE;
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				operator = OperatorName.CHINA_UNICOM;

			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
				operator = OperatorName.CHINA_TELECOM;
			} else {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
				// Without a known prefix, only a CDMA phone counts as CHINA_TELECOM; anything else
				// stays null.
				if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
					operator = OperatorName.CHINA_TELECOM;
				} 
			}
		} catch (Exception e) {
			operator = null;
		}

		return operator;
	}

	public static String getSubscriberId(Context context) {
		String IMSI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Null becomes the empty string, so getOperatorName can call startsWith without a null
			// check.
			IMSI = telephonyManager.getSubscriberId() == null ? "" : telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			IMSI = "";
		}

		return IMSI;
	}

	public static String getDeviceId(Context context) {
		String IMEI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			IMEI = "";
		}

		return IMEI;
	}
	
	/**
	 * 获取手机号
	 * @param context
	 * @return
	 */
	public static String getPhoneNumber(Context context){
		String phoneNum = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNum = telephonyManager.getLine1Number();
			if(TextUtils.isEmpty(phoneNum)) {
				phoneNum = "";
			} else {
				if(phoneNum.startsWith("+")) {
					// A leading plus drops the first three characters, so +8613812345678 becomes
					// 13812345678.
					phoneNum = telephonyManager.getLine1Number().substring(3);
				}
			}
		} catch (SecurityException e) {
		} catch (Exception e) {}
		return phoneNum;
	}
}
