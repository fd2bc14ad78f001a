package com.pelnolix.callphonevideoshow.object;

/**
 * 当前用户
 */
public class UserInfo {

	public int id;
	public String phoneNum;
	/** 会员等级 "1"普通用户，"2"-"4"会员 */
	public String isVip = "1";
	/** 秀豆 */
	public int gold;
	/** 名片视频id */
	public int defaultCardVideoId;
}
